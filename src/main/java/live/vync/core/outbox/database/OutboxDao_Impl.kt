package live.vync.core.outbox.database

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending

public class OutboxDao_Impl(
    @JvmField
    val __db: RoomDatabase,
) : OutboxDao {
    @JvmField
    val __insertAdapterOfOutboxSendEntity: OutboxSendEntityAdapter = OutboxSendEntityAdapter(this)

    @JvmField
    val __deleteAdapterOfOutboxSendEntity: OutboxSendEntityAdapter = OutboxSendEntityAdapter()

    /**
     * The body runs inside one Room transaction, so the steps of the inherited claim cannot
     * interleave with another writer's.
     */
    override suspend fun claimNext(workerId: String): OutboxSendEntity? =
        performInTransactionSuspending(__db) { super.claimNext(workerId) }

    override suspend fun delete(id: String) {
        performInTransactionSuspending(__db) { super.delete(id) }
    }

    companion object {
        @JvmStatic
        fun parseChannel(_value: String): OutboxChannel = when (_value) {
            "CHAT" -> OutboxChannel.CHAT
            "FEED" -> OutboxChannel.FEED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }

        @JvmStatic
        fun statusToString(_value: OutboxSendState): String = when (_value) {
            OutboxSendState.QUEUED -> "QUEUED"
            OutboxSendState.UPLOADING -> "UPLOADING"
            OutboxSendState.POSTING -> "POSTING"
            OutboxSendState.FAILED -> "FAILED"
            OutboxSendState.SENT -> "SENT"
        }

        /**
         * Stored text must match exactly, case included; an unknown value throws rather than
         * mapping to a default.
         */
        @JvmStatic
        fun stringToStatus(_value: String): OutboxSendState = when (_value) {
            "QUEUED" -> OutboxSendState.QUEUED
            "UPLOADING" -> OutboxSendState.UPLOADING
            "SENT" -> OutboxSendState.SENT
            "POSTING" -> OutboxSendState.POSTING
            "FAILED" -> OutboxSendState.FAILED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }
    }
}
