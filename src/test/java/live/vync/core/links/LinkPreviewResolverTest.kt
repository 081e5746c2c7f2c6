/*
 * Runs LinkPreviewResolver with a real OkHttpClient against a MockWebServer and a
 * LinkMetadataStore in a temporary directory. The request count shows that both successful fetches
 * and failures are cached. The last test writes link_metadata.json directly and checks that
 * loading it through warm() keeps the newer in-memory entry.
 */
package live.vync.core.links

import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Link previews: a page's head is fetched once and cached; a failing URL is not asked again. */
class LinkPreviewResolverTest {
    /**
     * Started in the initializer, so each test gets its own server and temporary directory.
     */
    private val server = MockWebServer().apply { start() }
    private val store = LinkMetadataStore(Files.createTempDirectory("links").toFile())
    private val resolver = LinkPreviewResolver(store, OkHttpClient())

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aPreviewIsFetchedOnceAndThenServedFromTheCache() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """<html><head><meta property="og:title" content="Hello"><meta property="og:image" content="https://img.example.org/h.png"></head><body>x</body></html>"""))
        val url = server.url("/post").toString()

        val entry = resolver.resolve(url)!!
        assertEquals("Hello", entry.title)
        assertEquals("https://img.example.org/h.png", entry.imageUrl)
        // The second resolve returns an equal entry without another request.
        assertEquals(entry, resolver.resolve(url))
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aFailedUrlIsRememberedAndNotFetchedAgain() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        val url = server.url("/broken").toString()

        assertNull(resolver.resolve(url))
        assertNull(resolver.resolve(url))
        // Two lookups but one request: the failure itself is cached.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun theOlderCopyOnDiskDoesNotReplaceAFreshPreview() = runBlocking {
        server.enqueue(MockResponse().setBody("""<html><head><meta property="og:title" content="New"></head></html>"""))
        val url = server.url("/post").toString()
        val now = System.currentTimeMillis()
        // The disk copy for url is 1000 ms older and says "Old". The second entry lets the loop
        // below tell when loading has finished.
        val onDisk = listOf(LinkMetadataEntry(url, title = "Old", fetchedAt = now - 1000), LinkMetadataEntry("https://example.org/other", fetchedAt = now))
        // Written straight to the store's file in its own JSON format, without going through the
        // resolver.
        File(store.dir, "link_metadata.json").writeText(LinkMetadataStore.json.encodeToString(ListSerializer(LinkMetadataEntry.serializer()), onDisk))

        // Fetched from the server before warm() reads the disk.
        assertEquals("New", resolver.resolve(url)!!.title)
        resolver.warm()
        // warm() loads in the background; this waits up to 100 × 20 ms until both entries are
        // present.
        repeat(100) { if (store.entries.size < 2) delay(20) }
        // The older disk entry must not overwrite the fresh one.
        assertEquals("New", resolver.cachedEntry(url)!!.title)
    }
}
