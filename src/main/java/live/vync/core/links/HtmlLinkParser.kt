package live.vync.core.links

import java.net.URL
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * Regex-based extraction of OpenGraph link-preview metadata from an HTML body.
 *
 * All regex patterns are anchored to `og:*` properties and the `<title>` tag.
 * Other metadata is ignored.
 */
internal object HtmlLinkParser {

    /**
     * Parses OpenGraph metadata from [html].
     *
     * Attempts to extract:
     *  - `og:title`   → [ParsedLink.title], falling back to `<title>` if absent
     *  - `og:image`   → [ParsedLink.imageUrl]
     *  - `og:site_name` → [ParsedLink.siteName], falling back to the URL's host
     *
     * If any field cannot be found it is null. The host is derived from [url].
     *
     * Both `property="og:x" content="…"` and `content="…" property="og:x"`
     * attribute orderings are supported.
     */
    internal fun parseLink(html: String, url: String): ParsedLink {
        val title = extractMetaContent(html, "og:title")
            ?: run {
                // Fall back to the HTML <title> element.
                val titleRegex = Regex("""<title[^>]*>([^<]*)</title>""", RegexOption.IGNORE_CASE)
                titleRegex.find(html)?.groupValues?.get(1)?.trim()?.takeIf { it.isNotEmpty() }
            }
        val imageUrl = extractMetaContent(html, "og:image")
        val siteName = extractMetaContent(html, "og:site_name")
            ?: extractHost(url)
        return ParsedLink(title, imageUrl, siteName)
    }

    /**
     * Extracts the content of a `<meta property="[property]" content="…">` tag.
     * Handles both `property` before `content` and `content` before `property`
     * attribute order, and single- or double-quoted attribute values.
     */
    private fun extractMetaContent(html: String, property: String): String? {
        val escaped = Regex.escape(property)
        // property-first ordering: <meta ... property="og:title" ... content="…">
        val propFirst = Regex(
            """<meta[^>]+property=['"]$escaped['"][^>]+content=(?:"([^"]*)"|'([^']*)')""",
            RegexOption.IGNORE_CASE,
        )
        // content-first ordering: <meta ... content="…" ... property="og:title">
        val contentFirst = Regex(
            """<meta[^>]+content=(?:"([^"]*)"|'([^']*)')[^>]+property=['"]$escaped['"]""",
            RegexOption.IGNORE_CASE,
        )
        val match = propFirst.find(html) ?: contentFirst.find(html)
        return match?.groupValues?.let { it[1].ifEmpty { it[2] } }?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Extracts the host from [url], or null if [url] is not a valid URL.
     * Used as the `site_name` fallback when `og:site_name` is absent.
     */
    fun extractHost(url: String): String? = try {
        URL(url).host.removePrefix("").takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        null
    }

    /** Lower- and upper-case `</head>` markers as UTF-8 bytes. */
    internal val HEAD_END_LOWER: ByteString =
        "</head>".encodeUtf8()

    internal val HEAD_END_UPPER: ByteString =
        "</HEAD>".encodeUtf8()
}
