/*
 * Exercises sendShareToAll and describeResult for sharing a feed post to several chats. The first
 * test enqueues one success and one 500. It checks that each chat gets its own request in list
 * order, that the failure is counted instead of thrown, and how the partial result reads. The
 * second test needs no server: it checks the summary text for one sent, several sent and none
 * sent.
 */
package live.vync.features.messaging.share

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.repository.MessagingRepository
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sending a post to several chats from the conversation picker: each chat gets a share message, failures are counted. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ShareToChatTest {
    private val server = MockWebServer()
    private lateinit var context: Context
    private lateinit var db: VyncDatabase
    private lateinit var repository: MessagingRepository

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        context = ApplicationProvider.getApplicationContext()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        repository = TestAccounts(db).messaging()
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun aPostGoesToEachChosenChatAndAFailureIsCounted() = runBlocking {
        // Answers are taken in order: c1 gets the success and c2 gets the 500.
        server.enqueue(MockResponse().setBody(
            """{"id":"m1","conversation_id":"c1","sender_id":"me","content":"Title","message_type":"feed_share",
               "created_at":"2026-01-01T00:00:00Z","sender":{"id":"me","username":"me"}}""",
        ))
        server.enqueue(MockResponse().setResponseCode(500))

        // Called inside runBlocking, so the test resumes only after both chats have been tried.
        val result = repository.sendShareToAll(Feed("f1", "Title"), listOf("c1", "c2"))

        // One sent and one failed. The 500 is counted rather than stopping the share.
        assertEquals(ShareResult(1, 1), result)
        val first = server.takeRequest()
        assertTrue(first.path!!, first.path!!.contains("conversations/c1/messages"))
        val body = first.body.readUtf8()
        // The share message is typed feed_share and names the shared feed by id.
        assertTrue(body, body.contains("feed_share") && body.contains("\"feed_id\":\"f1\""))
        assertTrue(server.takeRequest().path!!.contains("conversations/c2/messages"))
        // A partial result reads as the sent count out of the total: 1 of 1 + 1.
        assertEquals("Sent to 1 of 2", describeResult(context, result))
    }

    @Test
    fun theSummaryTellsOneSentManySentAndNothingSent() {
        // A single success with no failures uses the fixed share_feed_sent string.
        assertEquals(context.getString(live.social.R.string.share_feed_sent), describeResult(context, ShareResult(1, 0)))
        // Several successes show the count instead.
        assertEquals("Sent to 3 chats", describeResult(context, ShareResult(3, 0)))
        // No successes uses share_feed_failed, whatever the failure count.
        assertEquals(context.getString(live.social.R.string.share_feed_failed), describeResult(context, ShareResult(0, 2)))
    }
}
