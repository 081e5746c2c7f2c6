/*
 * Feeds HtmlLinkParser.parseLink literal HTML and a page URL. The tests check how og:title,
 * og:image and og:site_name are read, the fallback to the title tag, quotes inside quoted values,
 * and exact property matching. When a site name is missing, it comes from the URL's host, or stays
 * null if there is none.
 */
package live.vync.core.links

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HtmlLinkParserTest {

    @Test
    fun readsOpenGraphTagsInEitherAttributeOrder() {
        val html = """<html><head><title>Fallback</title>
            <meta property="og:title" content=" Launch day ">
            <meta content='https://cdn.example.org/a.png' property='og:image'>
            </head></html>"""

        // The spaces around og:title are trimmed; with no og:site_name, siteName is the URL's
        // host.
        val link = HtmlLinkParser.parseLink(html, "https://news.example.org/post/1")

        assertEquals("Launch day", link.title)
        assertEquals("https://cdn.example.org/a.png", link.imageUrl)
        assertEquals("news.example.org", link.siteName)
    }

    @Test
    fun fallsBackToTitleTagAndLeavesMissingFieldsNull() {
        // The uppercase TITLE tag is still found. "not a url" has no host, so siteName stays null.
        val link = HtmlLinkParser.parseLink("<TITLE> Plain page </TITLE>", "not a url")

        assertEquals("Plain page", link.title)
        assertNull(link.imageUrl)
        assertNull(link.siteName)
    }

    @Test
    fun keepsTheOtherQuoteInsideAQuotedValue() {
        // One value in double quotes contains a single quote, the other the reverse; each value
        // ends only at its own closing quote.
        val html = """<head><meta property="og:title" content="Tom's launch day">
            <meta content='The "Daily" Post' property='og:site_name'></head>"""

        val link = HtmlLinkParser.parseLink(html, "https://news.example.org/post/1")

        assertEquals("Tom's launch day", link.title)
        assertEquals("The \"Daily\" Post", link.siteName)
    }

    @Test
    fun skipsLongerPropertiesThatStartWithTheOneAskedFor() {
        // og:image:width comes first and starts with "og:image", so a prefix match would return
        // "1200".
        val html = """<head><meta content="1200" property="og:image:width">
            <meta content="https://cdn.example.org/a.png" property="og:image"></head>"""

        val link = HtmlLinkParser.parseLink(html, "https://news.example.org/post/1")

        assertEquals("https://cdn.example.org/a.png", link.imageUrl)
    }
}
