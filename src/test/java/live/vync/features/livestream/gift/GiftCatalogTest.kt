/*
 * Tests GiftCatalog over a fresh temporary directory, holding both the asset cache and the stored
 * manifest file. setUp points ServerAddress at a MockWebServer, while the first test instead
 * points it at a VyncServer instance. That test checks the gift ids, categories and stored file
 * after refresh. The second refreshes once from the mock server, then answers 503 and expects a
 * new catalog to fall back to the file on disk. From the manifest below, that fallback yields
 * heart (sort 1) then rose (sort 2), with the zero-sort gift dropped because its md5 is not a
 * hash.
 */
package live.vync.features.livestream.gift

import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import live.vync.core.network.ServerAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import vync.server.VyncServer

/** The gift catalog: the manifest from the server (the replacement's), kept on disk for a cold start. */
class GiftCatalogTest {
    private val server = MockWebServer()
    private val dir: File = Files.createTempDirectory("gifts").toFile()
    /**
     * These are thirty-two hex characters, the form of an MD5 hex digest; the "bad" gift overrides
     * it with a value not of that form.
     */
    private val md5 = "0123456789abcdef0123456789abcdef"

    /**
     * Builds one gift entry; only the id, sort order, md5 and category vary between gifts.
     */
    private fun gift(id: String, sort: Int, md5: String = this.md5, category: String = "love") =
        """{"gift_id":"$id","name":"$id","category":"$category","points":5,"url":"https://cdn.media.example/$id.mp4","md5":"$md5","bytes":10,"sort_order":$sort}"""

    /**
     * Three categories, one with no gifts; three gifts in love; and combo gifts in party, one of
     * which reuses rose's id.
     */
    private val manifest = """{"version":3,
        "categories":[{"id":"love","name":"Love"},{"id":"party","name":"Party"},{"id":"empty","name":"Empty"}],
        "gifts":[${gift("rose", 2)},${gift("heart", 1)},${gift("bad", 0, md5 = "NOT-A-HASH")}],
        "combo_gifts":[
          {"gift_id":"clap","name":"Clap","category":"party","points":3,"thumb_url":"http://cdn.media.example/clap.png"},
          {"gift_id":"rose","name":"Rose again","category":"party","points":3},
          {"gift_id":"whale","name":"Whale","category":"party","points":99}]}"""

    @Before
    fun setUp() {
        server.start()
        // The address is read from a system property, so tearDown must clear it or it would leak
        // into later tests.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
        dir.deleteRecursively()
    }

    /**
     * Each call makes a new catalog over the same directory, so the second refresh offline can
     * only find the first one's data through the file.
     */
    private fun catalog() = GiftCatalog(GiftAssetCache(dir), File(dir, "gifts/manifest.json"))

    @Test
    fun theManifestOfTheServerReplacementLoadsItsGiftsOnTheMediaHost() = runBlocking {
        // The replacement names its gifts' assets on the app's media host, the only one the catalog takes.
        val replacement = VyncServer().start()
        // This overrides setUp's mock server address for this test only; tearDown clears it.
        System.setProperty(ServerAddress.PROPERTY, replacement.url)
        try {
            val catalog = catalog()
            assertEquals(listOf("rose", "heart", "crown"), catalog.refresh().map { it.giftId })
            assertEquals(listOf("Popular"), catalog.categories.value.map { it.name })
            assertTrue(File(dir, "gifts/manifest.json").isFile)
        } finally {
            // Stopping the replacement in finally keeps its server from outliving a failed
            // assertion.
            replacement.stop()
        }
    }

    @Test
    fun withoutTheNetworkTheStoredManifestIsUsed() = runBlocking {
        server.enqueue(MockResponse().setBody(manifest))
        catalog().refresh()
        assertTrue(File(dir, "gifts/manifest.json").isFile)

        // The 503 makes the fresh catalog's refresh fall back to manifest.json.
        server.enqueue(MockResponse().setResponseCode(503))
        assertEquals(listOf("heart", "rose"), catalog().refresh().map { it.giftId })
    }
}
