/*
 * Loads a chat's shared files through SharedContentViewModel and checks how each attachment is
 * sorted. One page holds three messages: m1 with a photo and a video, m2 with a document and m3
 * with a voice note. Each attachment's storage key is its message id and URL joined by an
 * underscore. The page's next cursor is kept for the following load. A 403 instead ends loading
 * with a Forbidden reason, and settle() runs the main looper until either outcome shows.
 */
package live.vync.features.messaging.shared

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A chat's shared files: photos and videos go to media, files and voice notes to documents; a refusal reads as Forbidden. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
internal class SharedContentViewModelTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var vm: SharedContentViewModel

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        // Needs only the messaging repository, which points at the mock server.
        vm = SharedContentViewModel(
            TestAccounts(db).messaging()
        )
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Up to 2000 rounds of idling the main looper and sleeping 10 ms.
     */
    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun filesAreSplitIntoMediaAndDocuments() {
        // A single message can carry several attachments, as m1 does, and each becomes its own
        // entry.
        server.enqueue(
            MockResponse().setBody(
                """{"files":[{"id":"m1","metadata":{"media":[{"url":"a.jpg","type":"image"},{"url":"b.mp4","type":"video"}]}},
                   {"id":"m2","metadata":{"media":[{"url":"c.pdf","type":"document","name":"c.pdf","size":10}]}},
                   {"id":"m3","metadata":{"media":[{"url":"d.m4a","type":"voice"}]}}],"next_cursor":"n2"}""",
            ),
        )

        // refresh = true loads the first page.
        vm.loadFiles("c1", refresh = true)
        settle { vm.uiState.value.files.hasLoaded }

        // Keys join the message id and URL with an underscore, so m1 and a.jpg give m1_a.jpg. The
        // server's order is kept.
        assertEquals(listOf("m1_a.jpg", "m1_b.mp4"), vm.uiState.value.media.map { it.storageKey })
        // Voice notes are grouped with documents, not with media.
        assertEquals(listOf("m2_c.pdf", "m3_d.m4a"), vm.uiState.value.documents.map { it.storageKey })
        // The cursor is kept for the next page.
        assertEquals("n2", vm.uiState.value.files.nextCursor)
    }

    @Test
    fun aRefusedLoadReadsAsForbidden() {
        server.enqueue(MockResponse().setResponseCode(403))

        vm.loadFiles("c1", refresh = true)
        settle { vm.uiState.value.files.failure != null }

        // A 403 maps to ErrorReason.Forbidden.
        assertEquals(ErrorReason.Forbidden, vm.uiState.value.files.failure)
        // The failure also clears the loading flag.
        assertFalse(vm.uiState.value.files.isLoading)
    }
}
