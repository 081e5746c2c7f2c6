/*
 * Gives Room access to cached messages, with every query scoped by ownerUserId so rows of
 * different owners in one table stay apart. Writes come in three strengths: inserts that replace
 * on conflict, upserts, and updateMessageIfNewer, which overwrites only when the incoming
 * updatedAt wins. Reads that return Flow re-emit as the table changes. Every list read except
 * getAllMessages leaves out rows whose status is 'pending'. Paging runs newest first:
 * getMessagesByConversation gives the first page, and getMessagesByConversationWithCursor
 * continues from the id of the oldest message already shown.
 */
package live.vync.features.messaging.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageDao {
    /**
     * REPLACE deletes the conflicting row and inserts the new one, so every column is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: MessageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(messages: List<MessageEntity>)

    @Update
    suspend fun updateMessage(message: MessageEntity)

    /**
     * Upsert inserts, and on a key conflict updates the existing row instead of deleting it.
     */
    @Upsert(MessageEntity::class)
    suspend fun upsertMessage(message: MessageEntity)

    @Upsert(MessageEntity::class)
    suspend fun upsertMessages(messages: List<MessageEntity>)

    /**
     * The WHERE guard applies the update only when the incoming updatedAt is later, or equal with
     * an incoming status other than 'pending'. A null :status makes that test unknown, so a tie
     * with a null status leaves the row as it is. Timestamps compare as strings, so they must
     * share one sortable format. For example, stored "10:00" against incoming "09:00" changes
     * nothing. A missing row is never inserted.
     */
    @Query("UPDATE messages SET conversationId = :conversationId, senderId = :senderId, encryptedContent = :encryptedContent, messageType = :messageType, status = :status, metadata = :metadata, encryptionIv = :encryptionIv, encryptionPublicKey = :encryptionPublicKey, encryptionMessageNumber = :encryptionMessageNumber, replyToId = :replyToId, isEdited = :isEdited, isDeleted = :isDeleted, createdAt = :createdAt, updatedAt = :updatedAt, senderUsername = :senderUsername, senderFullName = :senderFullName, senderAvatarUrl = :senderAvatarUrl, senderIsVerified = :senderIsVerified, sessionId = :sessionId, keyVersion = :keyVersion, cachedAt = :cachedAt WHERE ownerUserId = :ownerUserId AND id = :id AND (:updatedAt > updatedAt OR ((:updatedAt = updatedAt) AND :status != 'pending'))")
    suspend fun updateMessageIfNewer(
        ownerUserId: String,
        id: String,
        conversationId: String,
        senderId: String,
        encryptedContent: String,
        messageType: String,
        status: String?,
        metadata: String?,
        encryptionIv: String?,
        encryptionPublicKey: String?,
        encryptionMessageNumber: Int?,
        replyToId: String?,
        isEdited: Boolean,
        isDeleted: Boolean,
        createdAt: String,
        updatedAt: String,
        senderUsername: String,
        senderFullName: String,
        senderAvatarUrl: String?,
        senderIsVerified: Boolean,
        sessionId: String?,
        keyVersion: Int?,
        cachedAt: Long
    )

    // Only return active (non-pending) messages for normal operations
    @Query("SELECT * FROM messages WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND status != 'pending' ORDER BY createdAt DESC LIMIT :limit")
    fun getMessagesByConversation(ownerUserId: String, conversationId: String, limit: Int = 50): Flow<List<MessageEntity>>

    /**
     * Status is not filtered here, so pending messages are found too; the Flow emits null when no
     * row matches.
     */
    @Query("SELECT * FROM messages WHERE id = :messageId AND ownerUserId = :ownerUserId")
    fun getMessageById(ownerUserId: String, messageId: String): Flow<MessageEntity?>
    
    // Excludes pending messages
    @Query("SELECT * FROM messages WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND status != 'pending' ORDER BY createdAt DESC LIMIT 1")
    fun getLastMessage(ownerUserId: String, conversationId: String): Flow<MessageEntity?>
    
    // Pagination: Get messages older than the given cursor message ID
    @Query("""
        SELECT m2.* FROM messages m2
        INNER JOIN messages m1 ON m1.ownerUserId = :ownerUserId AND m1.id = :cursor
        WHERE m2.ownerUserId = :ownerUserId
          AND m2.conversationId = :conversationId
          AND m2.status != 'pending'
          AND m2.createdAt < m1.createdAt
        ORDER BY m2.createdAt DESC
        LIMIT :limit
    """)
    /**
     * The self-join fetches the cursor message's createdAt. If the cursor id is not stored for
     * this owner, the join yields nothing and the page is empty. Because the comparison is strict,
     * messages with exactly the cursor's createdAt are skipped.
     */
    fun getMessagesByConversationWithCursor(ownerUserId: String, conversationId: String, cursor: String, limit: Int = 50): Flow<List<MessageEntity>>

    @Query(
        """
        SELECT COUNT(*)
        FROM messages
        WHERE ownerUserId = :ownerUserId
          AND conversationId = :conversationId
          AND senderId != :userId
          AND status NOT IN ('read','failed')
          AND isDeleted = 0
        """
    )
    /**
     * Counts undeleted messages from other senders whose status is neither read nor failed, so
     * pending ones count. A null status makes NOT IN unknown, so those rows are left out.
     */
    fun getUnreadCount(ownerUserId: String, conversationId: String, userId: String): Flow<Int>

    @Query("DELETE FROM messages WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId")
    suspend fun deleteMessagesByConversation(ownerUserId: String, conversationId: String)

    @Query("DELETE FROM messages WHERE ownerUserId = :ownerUserId AND id = :messageId")
    suspend fun deleteMessage(ownerUserId: String, messageId: String)

    /**
     * Unlike the paged reads, this includes pending messages and returns a one-shot list, oldest
     * first.
     */
    @Query("SELECT * FROM messages WHERE ownerUserId = :ownerUserId ORDER BY createdAt ASC")
    suspend fun getAllMessages(ownerUserId: String): List<MessageEntity>
}
