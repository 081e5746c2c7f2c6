/*
 * Sends one file through ChatSendCoordinator and follows it through the mock server's presign,
 * upload, confirm and message-post endpoints. The dispatcher picks a branch by path and treats any
 * path it does not recognise as the message post, recording its body in posted. Outcome events are
 * collected on a background scope started in setUp, and presignCode lets a test make the presign
 * step fail. launchSend returns the local message at once, and settle() runs the main looper until
 * an outcome event arrives.
 */
package live.vync.features.messaging.send

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import live.social.features.messaging.models.MessageStatus
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.home.api.MediaApi
import live.vync.features.home.repository.MediaRepository
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.viewmodel.ChatMediaUploader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sending a file in the background (under ChatSendService): it is uploaded, then posted with its metadata; a refused upload leaves it failed in the queue. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ChatSendCoordinatorTest {
    private val server = MockWebServer()
    /**
     * Collects coordinator.events off the test thread. It is cancelled in tearDown.
     */
    private val collector = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Appended from the collector's thread and read on the test thread, hence a thread-safe list.
     */
    private val events = CopyOnWriteArrayList<SendEvent>()
    /**
     * Appended on the mock server's dispatch thread with the body of each message post.
     */
    private val posted = CopyOnWriteArrayList<String>()
    /**
     * The status the presign endpoint returns. It is set before send() in the failure test.
     */
    private var presignCode = 200
    private lateinit var context: Context
    private lateinit var db: VyncDatabase
    private lateinit var coordinator: ChatSendCoordinator

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.contains("get_upload_urls_bulk") -> MockResponse().setResponseCode(presignCode).setBody(
                        """{"results":[{"filename":"f","asset_id":"a1","url":"${server.url("/s3")}","fields":{},"key":"chat/k1.pdf"}]}""",
                    )
                    // A 204 answers the upload with no body.
                    path.startsWith("/s3") -> MockResponse().setResponseCode(204)
                    path.contains("confirm_upload_bulk") -> MockResponse().setBody("""{"results":[]}""")
                    else -> {
                        // Any path not matched above counts as a message post, so posted.single()
                        // also shows that exactly one post was made.
                        posted += request.body.readUtf8()
                        MockResponse().setBody(
                            """{"id":"m9","conversation_id":"c1","sender_id":"me","content":"notes.pdf","message_type":"file",
                               "created_at":"2026-01-01T00:00:00Z","sender":{"id":"me","username":"me"}}""",
                        )
                    }
                }
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        context = ApplicationProvider.getApplicationContext()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val accounts = TestAccounts(db)
        // Built from a real uploader, messaging repository, file helper and service starter, all
        // pointed at the mock server and the in-memory database.
        coordinator = ChatSendCoordinator(
            ChatMediaUploader(MediaRepository(accounts.retrofit.create(MediaApi::class.java), context) { null }, context),
            accounts.messaging(), AndroidChatSendFiles(context), ChatSendServiceStarter(context), accounts.ownerScope, UserSessionService(),
        )
        // Collection starts in setUp, before any send.
        collector.launch { coordinator.events.collect { events += it } }
    }

    @After
    fun tearDown() {
        collector.cancel()
        // Stops the coordinator's own work before the database it uses is closed.
        coordinator.scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * At most 500 rounds of about 10 ms each.
     */
    private fun settle(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun send(): String {
        Thread.sleep(50)
        // The three bytes written match the size = 3 given to MediaFile.
        val file = File(context.cacheDir, "notes.pdf").apply { writeText("pdf") }
        val media = MediaFile(uri = Uri.fromFile(file), type = MediaType.FILE, displayName = "notes.pdf", size = 3, dateAdded = 0, mimeType = "application/pdf")
        // launchSend returns the local copy at once. The caption has surrounding spaces, and the
        // posted body is expected to have them trimmed.
        val local = coordinator.launchSend(SingleSend("c1", "me", media, null, null, null, null, " a caption "), null)
        assertEquals(MessageStatus.SENDING, local.status)
        return local.id
    }

    @Test
    fun aFileIsUploadedThenPostedWithItsMetadata() {
        val tempId = send()
        settle { events.isNotEmpty() }

        // Exactly one event, and the server's message id m9 replaces the local one.
        assertEquals(CompletedSend::class, events.single()::class)
        assertEquals("m9", (events.single() as CompletedSend).message.id)
        // A completed send leaves no entry in the queue.
        assertTrue(coordinator.queuedMessages.value.isEmpty())
        val body = posted.single()
        // The post carries the presigned key, the trimmed caption and the file name.
        assertTrue(body, body.contains("chat/k1.pdf") && body.contains("\"caption\":\"a caption\"") && body.contains("notes.pdf"))
        assertTrue(tempId.startsWith("temp_"))
        // The send runs under the foreground ChatSendService, which keeps the app alive until the queue is empty.
        assertEquals(ChatSendService::class.java.name, shadowOf(context as Application).nextStartedService.component!!.className)
    }

    @Test
    fun aRefusedUploadLeavesTheMessageFailedInTheQueue() {
        // A 500 on presign fails the send before any upload or post.
        presignCode = 500
        val tempId = send()
        settle { events.isNotEmpty() }

        // The failure names the conversation and the local temp id, with null as the third field.
        assertEquals(FailedSend("c1", tempId, null), events.single())
        // The message stays queued under c1, marked FAILED instead of being removed.
        assertEquals(MessageStatus.FAILED, coordinator.queuedMessages.value["c1"]!!.single().message.status)
        assertTrue(posted.isEmpty())
    }
}
