/*
 * Runs MessageDao queries on a fresh in-memory Room VyncDatabase in each test and closes it
 * afterwards. The message helper builds fully populated rows, so whole-entity equality can be
 * checked. The tests cover a round trip, filtering by owner and deletion, and an update guarded by
 * updatedAt.
 */
package live.vync.core.database

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import live.vync.features.messaging.database.MessageEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class VyncDatabaseTest {
    private lateinit var db: VyncDatabase

    @Before
    fun open() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // In-memory, so nothing carries over from one test to the next.
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).build()
    }

    @After
    fun close() = db.close()

    /**
     * owner defaults to "me", the owner the queries ask for. createdAt ends with the id's last
     * character, so "m1" gets 2024-01-01T00:00:01Z.
     */
    private fun message(id: String, owner: String = "me", status: String? = "sent", updatedAt: String = "2024-01-01T00:00:00Z") =
        MessageEntity(
            id = id, ownerUserId = owner, conversationId = "c1", senderId = "u2", encryptedContent = "hi $id",
            messageType = "text", status = status, createdAt = "2024-01-01T00:00:0${id.last()}Z", updatedAt = updatedAt,
            senderUsername = "bob", senderFullName = "Bob", cachedAt = 1L,
        )

    @Test
    fun cachedMessageRoundTripsThroughTheDatabase() = runBlocking {
        val dao = db.messageDao()
        dao.insertMessage(message("m1"))

        // Comparing with a freshly built message("m1") shows that every field, defaults included,
        // comes back as written.
        assertEquals(listOf(message("m1")), dao.getMessagesByConversation("me", "c1").first())
    }

    @Test
    fun conversationListLeavesOutDeletedAndOtherOwnersRows() = runBlocking {
        val dao = db.messageDao()
        // All three rows are in conversation c1: m2 is marked deleted and m3 belongs to "other".
        dao.insertMessages(listOf(message("m1"), message("m2").copy(isDeleted = true), message("m3", owner = "other")))

        assertEquals(listOf("m1"), dao.getMessagesByConversation("me", "c1").first().map { it.id })
    }

    @Test
    fun olderIncomingCopyDoesNotReplaceNewerRow() = runBlocking {
        val dao = db.messageDao()
        dao.insertMessage(message("m1", updatedAt = "2024-01-02T00:00:00Z"))
        // Same id as the stored row, an updatedAt one day older, and different content.
        val old = message("m1", updatedAt = "2024-01-01T00:00:00Z").copy(encryptedContent = "stale")
        with(old) {
            // Every column is passed one by one; because the stored row's updatedAt is later, this
            // call must not change the row.
            dao.updateMessageIfNewer(ownerUserId, id, conversationId, senderId, encryptedContent, messageType, status, metadata,
                encryptionIv, encryptionPublicKey, encryptionMessageNumber, replyToId, isEdited, isDeleted, createdAt, updatedAt,
                senderUsername, senderFullName, senderAvatarUrl, senderIsVerified, sessionId, keyVersion, cachedAt)
        }

        // single() also shows that no second m1 row was added.
        assertEquals("hi m1", dao.getAllMessages("me").single().encryptedContent)
    }
}
