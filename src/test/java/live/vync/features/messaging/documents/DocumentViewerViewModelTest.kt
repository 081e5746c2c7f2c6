package live.vync.features.messaging.documents

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import live.vync.core.documents.DocumentCache
import live.vync.core.documents.DocumentKind
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Opening a chat document: it is downloaded once and shown by kind; a failed download offers a retry. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class DocumentViewerViewModelTest {
    private val server = MockWebServer()
    private lateinit var cache: DocumentCache

    @Before
    fun setUp() {
        server.start()
        cache = DocumentCache(ApplicationProvider.getApplicationContext<Context>())
    }

    @After
    fun tearDown() = server.shutdown()

    private fun open(path: String, name: String, mime: String): DocumentViewerViewModel {
        val vm = DocumentViewerViewModel(cache)
        vm.documentId = server.url(path).toString()
        vm.fileName = name
        vm.mimeType = mime
        vm.start()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = vm.uiState.value
            if (state is DocumentReady || state is DocumentFailed) return vm
            Thread.sleep(10)
        }
        return vm
    }

    @Test
    fun aMarkdownFileIsShownAsMarkdownAndDownloadedOnce() {
        server.enqueue(MockResponse().setBody("# Notes\nhello"))

        val first = open("/files/notes.md", "notes.md", "text/plain").uiState.value as DocumentReady
        val again = open("/files/notes.md", "notes.md", "text/plain").uiState.value as DocumentReady

        assertEquals(DocumentKind.Markdown, first.kind)
        assertEquals(Text("# Notes\nhello", truncated = false, isMarkdown = true, isExtractedFromOffice = false), first.content)
        assertEquals(first.content, again.content)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aFailedDownloadIsReportedAsSuch() {
        server.enqueue(MockResponse().setResponseCode(404))

        assertEquals(DocumentFailed(DocumentFailure.Download), open("/files/gone.pdf", "gone.pdf", "application/pdf").uiState.value)
    }
}
