package live.vync.core.documents

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import live.vync.features.messaging.documents.DocumentFinished
import live.vync.features.messaging.documents.DocumentProgress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A shared document is downloaded once into the cache and then read from there. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class DocumentCacheTest {
    private val server = MockWebServer()
    private val cache = DocumentCache(ApplicationProvider.getApplicationContext<android.content.Context>())

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun documentIsDownloadedOnceAndThenServedFromTheCache() = runBlocking {
        server.enqueue(MockResponse().setBody("%PDF-1.4 body"))
        val url = server.url("/files/report").toString()

        val events = cache.fetch(url, "report.pdf").toList()

        val file = (events.last() as DocumentFinished).file
        assertEquals("%PDF-1.4 body", file.readText())
        assertTrue(file.name.endsWith(".pdf"))
        assertEquals(1f, (events[events.size - 2] as DocumentProgress).fraction)

        val again = cache.fetch(url, "report.pdf").toList()
        assertEquals(listOf(DocumentFinished(file)), again)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun failedDownloadLeavesNothingCached() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))
        val url = server.url("/files/missing").toString()
        try {
            cache.fetch(url, "missing.docx").toList()
            fail("a 404 must not count as a document")
        } catch (expected: DocumentException) {
        }
        assertFalse(DocumentCachePaths.fileFor(ApplicationProvider.getApplicationContext<android.content.Context>(), url, "missing.docx").exists())
    }
}
