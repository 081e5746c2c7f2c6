/*
 * Tests ChatReadReceipts, which gathers message ids per conversation and posts them to the
 * conversation's read endpoint on a mock server. Each test enqueues exactly as many 204 responses
 * as the requests it expects. It counts the quoted "m<digits>" ids in each request body with a
 * regex. The coroutine scope runs on Dispatchers.IO under a SupervisorJob and is cancelled in
 * tearDown before the database closes.
 */
package live.vync.features.messaging.viewmodel

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Read receipts: ids seen in quick succession go out once, after the pause, in batches of at most 100. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ChatReadReceiptsTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    /**
     * Passed both to the constructor and to every queue call; the SupervisorJob keeps one failed
     * child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun receiptsQueuedTogetherAreSentOnceInBatchesOfAHundred() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val repository = TestAccounts(db).messaging()
        repeat(3) { server.enqueue(MockResponse().setResponseCode(204)) }
        val receipts = ChatReadReceipts(repository, scope)

        // Two calls back to back, before anything has been sent, so the test expects them merged
        // into one pending set of ids.
        receipts.queue(scope, "c1", (1..150).map { "m$it" })
        receipts.queue(scope, "c1", (100..250).map { "m$it" })

        // Each wait lasts at most 5 s, and !! fails the test if a batch never arrives.
        val sizes = List(3) {
            val request = server.takeRequest(5, TimeUnit.SECONDS)!!
            assertEquals("/api/v1/messaging/conversations/c1/read", request.path)
            Regex("\"m\\d+\"").findAll(request.body.readUtf8()).count()
        }
        // 250 distinct ids: the overlap 100..150 is sent once.
        assertEquals(listOf(100, 100, 50), sizes)
        // A further 700 ms with no request shows that none of the ids is sent a second time.
        assertNull(server.takeRequest(700, TimeUnit.MILLISECONDS))
    }

    @Test
    fun idsSeenWhileABatchIsSendingDoNotStopTheBatch() {
        val repository = TestAccounts(db).messaging()
        // Holds the first response's headers back 1 s, so the first batch is still in flight when
        // the extra id is queued.
        server.enqueue(MockResponse().setResponseCode(204).setHeadersDelay(1, TimeUnit.SECONDS))
        repeat(2) { server.enqueue(MockResponse().setResponseCode(204)) }
        val receipts = ChatReadReceipts(repository, scope)

        receipts.queue(scope, "c1", (1..150).map { "m$it" })
        // Waits until the first batch has reached the server before queuing one more id.
        server.takeRequest(5, TimeUnit.SECONDS)!!
        receipts.queue(scope, "c1", listOf("m151"))

        // Of 150 ids, 100 go in the delayed request, leaving 50 plus the single m151. These are
        // expected as separate requests of 50 and 1, in either order, hence the sort.
        val sizes = List(2) { Regex("\"m\\d+\"").findAll(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()).count() }
        assertEquals(listOf(1, 50), sizes.sorted())
    }
}
