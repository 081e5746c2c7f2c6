/*
 * Room access to the cached conversation list, with every read and write filtered by ownerUserId
 * so one account's rows never show up in another's results. Flow queries re-emit when the
 * conversations table changes, while the suspend calls run once. Bulk refreshes delete and insert
 * inside one transaction. Two partial updates carry a timestamp guard so a late, older copy cannot
 * overwrite newer cached data; timestamps are stored and compared as text.
 */
package live.vync.features.messaging.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ConversationDao {
    /**
     * Sorts by last message time, falling back to creation time; SQLite ranks NULL lowest, so rows
     * with neither come last. Comparison is textual, so the order follows time only when all
     * timestamps share one sortable format.
     */
    @Query("SELECT * FROM conversations WHERE ownerUserId = :ownerUserId ORDER BY COALESCE(lastMessageCreatedAt, createdAt) DESC LIMIT :limit")
    fun getConversations(ownerUserId: String, limit: Int = 50): Flow<List<ConversationEntity>>
    
    @Query("SELECT * FROM conversations WHERE ownerUserId = :ownerUserId AND id = :conversationId LIMIT 1")
    fun getConversationById(ownerUserId: String, conversationId: String): Flow<ConversationEntity?>

    @Query("SELECT * FROM conversations WHERE ownerUserId = :ownerUserId")
    suspend fun getAllConversations(ownerUserId: String): List<ConversationEntity>
    
    @Query("DELETE FROM conversations WHERE ownerUserId = :ownerUserId")
    suspend fun clearAll(ownerUserId: String)
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConversation(conversation: ConversationEntity)
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConversations(conversations: List<ConversationEntity>)

    /**
     * Prunes rows the server page no longer returns, but only inside the page's time window.
     * Example: page keys c and e give oldestInPage c. A cached row with key d and an id not in
     * idsInPage is deleted. A row with key b is kept as part of an older page. Rows whose key is
     * NULL are never touched.
     */
    @Query(
        """
        DELETE FROM conversations
        WHERE ownerUserId = :ownerUserId
          AND id NOT IN (:idsInPage)
          AND COALESCE(lastMessageCreatedAt, createdAt) IS NOT NULL
          AND COALESCE(lastMessageCreatedAt, createdAt) >= :oldestInPage
        """,
    )
    suspend fun deleteMissingFromPage(
        ownerUserId: String,
        oldestInPage: String,
        idsInPage: List<String>,
    )

    /**
     * Replaces the local cache for this account with a fresh first page.
     * Only prunes rows within the returned page's timestamp window so older cached pages stay intact.
     */
    @Transaction
    suspend fun replaceFirstPage(ownerUserId: String, conversations: List<ConversationEntity>) {
        // An empty first page drops every row of this owner, older pages included.
        if (conversations.isEmpty()) {
            clearAll(ownerUserId)
            return
        }
        // Null when no entry has a non-empty timestamp; pruning is then skipped and the page is
        // only upserted.
        val oldestInPage = conversations.oldestSortKey()
        if (oldestInPage != null) {
            deleteMissingFromPage(
                ownerUserId = ownerUserId,
                oldestInPage = oldestInPage,
                idsInPage = conversations.map { it.id },
            )
        }
        // Page ids were excluded from the prune, so their rows are replaced here rather than lost.
        insertConversations(conversations)
    }

    /**
     * Unlike replaceFirstPage, this drops older pages too; the transaction keeps the empty
     * in-between state from being committed on its own.
     */
    @Transaction
    suspend fun replaceAll(ownerUserId: String, conversations: List<ConversationEntity>) {
        clearAll(ownerUserId)
        insertConversations(conversations)
    }
    
    @Update
    suspend fun updateConversation(conversation: ConversationEntity)

    /**
     * All six settings are written together, so a caller changing one must pass the current values
     * of the rest.
     */
    @Query(
        """
        UPDATE conversations
        SET isPinned = :isPinned,
            isMuted = :isMuted,
            isArchived = :isArchived,
            notificationPreference = :notificationPreference,
            autoDeleteMessages = :autoDeleteMessages,
            allowCalls = :allowCalls
        WHERE ownerUserId = :ownerUserId AND id = :conversationId
        """,
    )
    suspend fun updateConversationSettings(
        ownerUserId: String,
        conversationId: String,
        isPinned: Boolean,
        isMuted: Boolean,
        isArchived: Boolean,
        notificationPreference: String,
        autoDeleteMessages: Boolean,
        allowCalls: Boolean,
    )

    /**
     * Skips the write when the stored last message is newer than createdAt, so a late event cannot
     * roll back the preview; a NULL on either side lets it through. Example: with b stored,
     * incoming a is ignored and b or c is written.
     */
    @Query(
        """
        UPDATE conversations
        SET lastMessageContent = :content,
            lastMessageType = :type,
            lastMessageSenderId = :senderId,
            lastMessageSenderUsername = :senderUsername,
            lastMessageSenderFullName = :senderFullName,
            lastMessageCreatedAt = :createdAt,
            updatedAt = :updatedAt
        WHERE ownerUserId = :ownerUserId AND id = :conversationId
          AND (lastMessageCreatedAt IS NULL OR :createdAt IS NULL OR :createdAt >= lastMessageCreatedAt)
        """,
    )
    suspend fun updateLastMessage(
        ownerUserId: String,
        conversationId: String,
        content: String?,
        type: String,
        senderId: String?,
        senderUsername: String?,
        senderFullName: String?,
        createdAt: String?,
        updatedAt: String,
    )

    @Query(
        """
        UPDATE conversations
        SET participantsJson = :participantsJson
        WHERE ownerUserId = :ownerUserId AND id = :conversationId
        """,
    )
    suspend fun updateParticipants(
        ownerUserId: String,
        conversationId: String,
        participantsJson: String,
    )

    @Query(
        """
        UPDATE conversations
        SET unreadCount = :count
        WHERE ownerUserId = :ownerUserId AND id = :conversationId
        """,
    )
    suspend fun updateUnreadCount(
        ownerUserId: String,
        conversationId: String,
        count: Int,
    )

    /**
     * Updates the cached conversation row when the given copy is same-or-newer.
     */
    @Query(
        """
        UPDATE conversations
        SET conversationType = :conversationType,
            name = :name,
            isActive = :isActive,
            lastMessageContent = :lastMessageContent,
            lastMessageType = :lastMessageType,
            lastMessageSenderId = :lastMessageSenderId,
            lastMessageSenderUsername = :lastMessageSenderUsername,
            lastMessageSenderFullName = :lastMessageSenderFullName,
            lastMessageCreatedAt = :lastMessageCreatedAt,
            participantsJson = :participantsJson,
            isPinned = :isPinned,
            isMuted = :isMuted,
            isArchived = :isArchived,
            notificationPreference = :notificationPreference,
            autoDeleteMessages = :autoDeleteMessages,
            allowCalls = :allowCalls,
            updatedAt = :updatedAt,
            cachedAt = :cachedAt
        WHERE ownerUserId = :ownerUserId AND id = :id
          AND (:updatedAt >= COALESCE(updatedAt, ''))
        """,
    )
    /**
     * Ties on updatedAt still overwrite because the test is >=. iconUrl, unreadCount, the mention
     * fields, requestState, requestedByMe and createdAt are outside the SET list and keep their
     * cached values, whereas insertConversation rewrites them all.
     */
    suspend fun updateConversationIfNewer(
        ownerUserId: String,
        id: String,
        conversationType: String,
        name: String?,
        isActive: Boolean,
        lastMessageContent: String?,
        lastMessageType: String?,
        lastMessageSenderId: String?,
        lastMessageSenderUsername: String?,
        lastMessageSenderFullName: String?,
        lastMessageCreatedAt: String?,
        participantsJson: String?,
        isPinned: Boolean?,
        isMuted: Boolean?,
        isArchived: Boolean?,
        notificationPreference: String,
        autoDeleteMessages: Boolean?,
        allowCalls: Boolean?,
        updatedAt: String,
        cachedAt: Long,
    )

    /**
     * Filtered by owner, so the same conversation id cached for another account stays.
     */
    @Query("DELETE FROM conversations WHERE id = :conversationId AND ownerUserId = :ownerUserId")
    suspend fun deleteConversation(ownerUserId: String, conversationId: String)
}
