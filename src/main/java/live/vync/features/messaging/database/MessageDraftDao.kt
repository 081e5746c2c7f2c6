/*
 * Gives Room access to per-conversation message drafts, filtered by owner and conversation. upsert
 * replaces any row that conflicts on a key, getDraft returns at most one draft, and observeDrafts
 * emits the owner's whole draft list again on each change.
 */
package live.vync.features.messaging.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageDraftDao {
    @Query("SELECT * FROM message_drafts WHERE ownerUserId = :ownerUserId")
    fun observeDrafts(ownerUserId: String): Flow<List<MessageDraftEntity>>

    @Query("SELECT * FROM message_drafts WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId LIMIT 1")
    suspend fun getDraft(ownerUserId: String, conversationId: String): MessageDraftEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(draft: MessageDraftEntity)

    /**
     * Clearing a conversation with no draft deletes nothing and does not fail.
     */
    @Query("DELETE FROM message_drafts WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId")
    suspend fun clear(ownerUserId: String, conversationId: String)
}
