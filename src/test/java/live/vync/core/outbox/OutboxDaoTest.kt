/*
 * Checks the outbox DAO against an in-memory Room database. Sends are enqueued together with their
 * file rows, and claimNext hands out the oldest runnable send for an owner and moves it to
 * UPLOADING. The state updates decide whether a send can be claimed again. A new database is
 * opened before each test and closed after it.
 */
package live.vync.core.outbox

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import live.vync.core.database.VyncDatabase
import live.vync.core.outbox.database.OutboxChannel
import live.vync.core.outbox.database.OutboxFileEntity
import live.vync.core.outbox.database.OutboxSendEntity
import live.vync.core.outbox.database.OutboxSendState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class OutboxDaoTest {
    private lateinit var db: VyncDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), VyncDatabase::class.java).build()
    }

    @After
    fun close() = db.close()

    /**
     * Builds a FEED send for owner me with an empty JSON object, zero attempts and no error.
     * createdAt sets the order in which sends are claimed.
     */
    private fun send(id: String, createdAt: Long, state: OutboxSendState = OutboxSendState.QUEUED) =
        OutboxSendEntity(id, "me", OutboxChannel.FEED, "feed", "{}", state, 0, null, createdAt)

    @Test
    fun queuedSendIsClaimedOldestFirstAndOnlyOnce() = runBlocking {
        val dao = db.outboxDao()
        dao.enqueue(send("b", 2), emptyList())
        dao.enqueue(send("a", 1), listOf(OutboxFileEntity("a", 0, "/x", "image", "image/png", "x.png", 3, null, null, null)))

        // a (createdAt 1) is claimed before b (createdAt 2), even though b was enqueued first.
        // Once both are claimed, no queued send is left and the result is null.
        assertEquals("a", dao.claimNext("me")?.id)
        assertEquals(OutboxSendState.UPLOADING, dao.getSendsForOwner("me").first { it.id == "a" }.state)
        assertEquals("b", dao.claimNext("me")?.id)
        assertNull(dao.claimNext("me"))
    }

    @Test
    fun failedSendIsRunnableAgainButSentIsNot() = runBlocking {
        val dao = db.outboxDao()
        // A SENT send is never claimed, and at the end getSendsForOwner lists only b.
        dao.enqueue(send("a", 1, OutboxSendState.SENT), emptyList())
        dao.enqueue(send("b", 2), emptyList())
        dao.claimNext("me")
        // The attempt recorded here is why the claimed row reports attempt 1. FAILED with an error
        // message leaves the send claimable.
        dao.markAttempted("b")
        dao.updateState("b", OutboxSendState.FAILED, "post failed")

        val retried = dao.claimNext("me")
        assertEquals(listOf("b", "post failed"), listOf(retried?.id, retried?.lastError))
        assertEquals(1, retried?.attempt)
        assertEquals(listOf("b"), dao.getSendsForOwner("me").map { it.id })
    }
}
