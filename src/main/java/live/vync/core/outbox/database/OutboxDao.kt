package live.vync.core.outbox.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

/**
 * Persistence for the send outbox: enqueue, claim, state updates and delete.
 */
@Dao
public interface OutboxDao {

    @Insert
    public suspend fun insertSend(send: OutboxSendEntity)

    @Insert
    public suspend fun insertFiles(files: List<OutboxFileEntity>)

    /** Atomically enqueue a send and its file rows (one transaction). */
    @Transaction
    public suspend fun enqueue(send: OutboxSendEntity, files: List<OutboxFileEntity>) {
        // Room's @Insert aborts on a duplicate key, so a clash in either insert rolls back both
        // and nothing is enqueued.
        insertSend(send)
        insertFiles(files)
    }

    /** The oldest send of this owner that is waiting to run, if any. */
    @Query(
        """
        SELECT * FROM outbox_send
        WHERE ownerUserId = :ownerUserId AND state IN ('QUEUED','FAILED')
        ORDER BY createdAt ASC LIMIT 1
        """
    )
    public suspend fun nextRunnable(ownerUserId: String): OutboxSendEntity?

    /** Read-and-lock the oldest runnable row: fetch it, then flip it to
     *  UPLOADING in the same transaction so the runner owns it. */
    @Transaction
    public suspend fun claimNext(ownerUserId: String): OutboxSendEntity? {
        // The returned entity still carries its pre-claim state (QUEUED or FAILED); only the
        // stored row becomes UPLOADING.
        val next = nextRunnable(ownerUserId) ?: return null
        updateState(next.id, OutboxSendState.UPLOADING)
        return next
    }

    /** Persist the current state for a send. */
    @Query("UPDATE outbox_send SET state = :state WHERE id = :sendId")
    public suspend fun updateState(sendId: String, state: OutboxSendState)

    /** Persist a state together with the error that led to it (null clears it). */
    @Query("UPDATE outbox_send SET state = :state, lastError = :lastError WHERE id = :sendId")
    public suspend fun updateState(sendId: String, state: OutboxSendState, lastError: String?)

    @Query("UPDATE outbox_send SET attempt = attempt + 1 WHERE id = :sendId")
    public suspend fun markAttempted(sendId: String)

    @Query("SELECT * FROM outbox_file WHERE sendId = :sendId ORDER BY `index` ASC")
    public suspend fun getFiles(sendId: String): List<OutboxFileEntity>

    @Query("SELECT * FROM outbox_send WHERE ownerUserId = :ownerUserId AND state != 'SENT'")
    public suspend fun getSendsForOwner(ownerUserId: String): List<OutboxSendEntity>

    @Query("DELETE FROM outbox_send WHERE ownerUserId = :ownerUserId")
    public suspend fun clearForOwner(ownerUserId: String)

    /** Put this owner's sends caught mid-send (UPLOADING, POSTING) back in the queue, so they are claimed again. */
    @Query("UPDATE outbox_send SET state = 'QUEUED' WHERE ownerUserId = :ownerUserId AND state IN ('UPLOADING', 'POSTING')")
    public suspend fun requeueInterrupted(ownerUserId: String)

    /** Record the upload result of one file of a send. */
    @Query(
        "UPDATE outbox_file SET assetId = :assetId, key = :key, cdnUrl = :cdnUrl " +
            "WHERE sendId = :sendId AND `index` = :index"
    )
    /**
     * If no file row matches this sendId and index, nothing is updated and no error is raised.
     */
    public suspend fun updateFileUpload(
        sendId: String,
        index: Int,
        assetId: String,
        key: String,
        cdnUrl: String,
    )

    @Query("DELETE FROM outbox_file WHERE sendId = :sendId")
    public suspend fun deleteFiles(sendId: String)

    @Query("DELETE FROM outbox_send WHERE id = :sendId")
    public suspend fun deleteSend(sendId: String)

    /** Delete the send row together with its file rows. */
    @Transaction
    public suspend fun delete(sendId: String) {
        // Both deletes share one transaction, so a failure leaves the send and its files intact.
        deleteFiles(sendId)
        deleteSend(sendId)
    }
}
