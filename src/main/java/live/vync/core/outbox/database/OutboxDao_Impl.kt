/*
 * Implements the Room outbox DAO over two tables: outbox_send holds one row per pending send, and
 * outbox_file holds its staged files keyed by sendId and index. Every method runs its SQL through
 * Room's performSuspending or performInTransactionSuspending on the shared RoomDatabase. Each
 * statement is prepared, bound, stepped and then closed in a finally block. Enum columns are
 * stored as upper-case text. The companion's converters translate them, and the literal state
 * strings inside the queries must match those converters. enqueue, claimNext and delete run the
 * interface's default bodies inside one transaction.
 */
package live.vync.core.outbox.database

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

public class OutboxDao_Impl(
    @JvmField
    val __db: RoomDatabase,
) : OutboxDao {
    /**
     * Both insert adapters are built once per DAO instance and reused by every insert call.
     */
    @JvmField
    val __insertAdapterOfOutboxSendEntity: OutboxSendInsertAdapter = OutboxSendInsertAdapter(this)

    @JvmField
    val __insertAdapterOfOutboxFileEntity: OutboxSendInsertAdapter = OutboxSendInsertAdapter()

    /**
     * Runs as a write inside its own transaction, and the connection is used only inside the
     * block.
     */
    override suspend fun insertSend(send: OutboxSendEntity): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfOutboxSendEntity.insert(_connection, send)
        }

    override suspend fun insertFiles(files: List<OutboxFileEntity>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfOutboxFileEntity.insert(_connection, files)
        }

    /**
     * Wraps the interface's default enqueue in a single transaction, so everything that body
     * writes commits or rolls back together.
     */
    override suspend fun enqueue(send: OutboxSendEntity, files: List<OutboxFileEntity>) {
        performInTransactionSuspending(__db) { super.enqueue(send, files) }
    }

    /**
     * Returns the oldest QUEUED or FAILED send for the owner, or null if there is none. For
     * example, with an UPLOADING row created at 50, a FAILED row at 100 and a QUEUED row at 200,
     * the FAILED row at 100 is returned, because UPLOADING is excluded and ORDER BY createdAt
     * picks the earliest of the rest.
     */
    override suspend fun nextRunnable(ownerUserId: String): OutboxSendEntity? {
        val _sql: String = """
        SELECT * FROM outbox_send
        WHERE ownerUserId = ? AND state IN ('QUEUED', 'FAILED')
        ORDER BY createdAt ASC LIMIT 1
        """
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, ownerUserId)
                // Column positions are resolved by name once, before stepping.
                // getColumnIndexOrThrow throws if a column is missing, which surfaces schema drift
                // here.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
                val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
                val _columnIndexOfTarget: Int = getColumnIndexOrThrow(_stmt, "target")
                val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfAttempt: Int = getColumnIndexOrThrow(_stmt, "attempt")
                val _columnIndexOfLastError: Int = getColumnIndexOrThrow(_stmt, "lastError")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _result: OutboxSendEntity?
                if (_stmt.step()) {
                    // lastError is the only column read with a null check, and every other column
                    // is read directly as non-null.
                    val _tmpLastError: String? =
                        if (_stmt.isNull(_columnIndexOfLastError)) null else _stmt.getText(_columnIndexOfLastError)
                    _result = OutboxSendEntity(
                        _stmt.getText(_columnIndexOfId),
                        _stmt.getText(_columnIndexOfOwnerUserId),
                        parseChannel(_stmt.getText(_columnIndexOfKind)),
                        _stmt.getText(_columnIndexOfTarget),
                        _stmt.getText(_columnIndexOfPayloadJson),
                        stringToStatus(_stmt.getText(_columnIndexOfState)),
                        _stmt.getLong(_columnIndexOfAttempt).toInt(),
                        _tmpLastError,
                        _stmt.getLong(_columnIndexOfCreatedAt),
                    )
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when binding, stepping or
                // conversion throws.
                _stmt.close()
            }
        }
    }

    /**
     * Changes only the state and leaves any stored lastError in place. An id with no matching row
     * updates nothing and does not fail.
     */
    override suspend fun updateState(sendId: String, state: OutboxSendState): Unit =
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("UPDATE outbox_send SET state = ? WHERE id = ?")
            try {
                _stmt.bindText(1, statusToString(state))
                _stmt.bindText(2, sendId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * Writes the state and the error together. A null lastError binds SQL NULL, which clears any
     * earlier error text.
     */
    override suspend fun updateState(sendId: String, state: OutboxSendState, lastError: String?): Unit =
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("UPDATE outbox_send SET state = ?, lastError = ? WHERE id = ?")
            try {
                _stmt.bindText(1, statusToString(state))
                if (lastError == null) _stmt.bindNull(2) else _stmt.bindText(2, lastError)
                _stmt.bindText(3, sendId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * Increments attempt inside SQL, so no read-modify-write round trip is needed. runDelete
     * simply binds the id as the single parameter and steps once.
     */
    override suspend fun markAttempted(sendId: String): Unit =
        performSuspending(__db, false, true) { _connection ->
            runDelete(_connection, "UPDATE outbox_send SET attempt = attempt + 1 WHERE id = ?", sendId)
        }

    override suspend fun clearForOwner(ownerUserId: String): Unit =
        performSuspending(__db, false, true) { _connection ->
            runDelete(_connection, "DELETE FROM outbox_send WHERE ownerUserId = ?", ownerUserId)
        }

    /**
     * Moves the owner's UPLOADING and POSTING rows back to QUEUED so nextRunnable can return them
     * again. FAILED and SENT rows are untouched, and attempt is not reset.
     */
    override suspend fun requeueInterrupted(ownerUserId: String): Unit =
        performSuspending(__db, false, true) { _connection ->
            runDelete(_connection, "UPDATE outbox_send SET state = 'QUEUED' WHERE ownerUserId = ? AND state IN ('UPLOADING', 'POSTING')", ownerUserId)
        }

    /**
     * Returns the files ordered by index, or an empty list when none exist. index is backquoted
     * because it is an SQL keyword.
     */
    override suspend fun getFiles(sendId: String): List<OutboxFileEntity> =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM outbox_file WHERE sendId = ? ORDER BY `index` ASC")
            try {
                _stmt.bindText(1, sendId)
                val _result = ArrayList<OutboxFileEntity>()
                while (_stmt.step()) {
                    _result.add(
                        OutboxFileEntity(
                            _stmt.getText(getColumnIndexOrThrow(_stmt, "sendId")),
                            _stmt.getLong(getColumnIndexOrThrow(_stmt, "index")).toInt(),
                            _stmt.getText(getColumnIndexOrThrow(_stmt, "stagedPath")),
                            _stmt.getText(getColumnIndexOrThrow(_stmt, "fileType")),
                            _stmt.getText(getColumnIndexOrThrow(_stmt, "contentType")),
                            _stmt.getText(getColumnIndexOrThrow(_stmt, "displayName")),
                            _stmt.getLong(getColumnIndexOrThrow(_stmt, "bytesTotal")),
                            textOrNull(_stmt, "assetId"),
                            textOrNull(_stmt, "key"),
                            textOrNull(_stmt, "cdnUrl"),
                        ),
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Returns every row that is not SENT, including in-flight and FAILED ones. The query has no
     * ORDER BY, so it does not define the order of results. Column positions are looked up again
     * for each row.
     */
    override suspend fun getSendsForOwner(ownerUserId: String): List<OutboxSendEntity> =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM outbox_send WHERE ownerUserId = ? AND state != 'SENT'")
            try {
                _stmt.bindText(1, ownerUserId)
                val _result = ArrayList<OutboxSendEntity>()
                while (_stmt.step()) {
                    _result.add(
                        OutboxSendEntity(
                            _stmt.getText(getColumnIndexOrThrow(_stmt, "id")),
                            _stmt.getText(getColumnIndexOrThrow(_stmt, "ownerUserId")),
                            parseChannel(_stmt.getText(getColumnIndexOrThrow(_stmt, "kind"))),
                            _stmt.getText(getColumnIndexOrThrow(_stmt, "target")),
                            _stmt.getText(getColumnIndexOrThrow(_stmt, "payloadJson")),
                            stringToStatus(_stmt.getText(getColumnIndexOrThrow(_stmt, "state"))),
                            _stmt.getLong(getColumnIndexOrThrow(_stmt, "attempt")).toInt(),
                            textOrNull(_stmt, "lastError"),
                            _stmt.getLong(getColumnIndexOrThrow(_stmt, "createdAt")),
                        ),
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Targets one file by the pair sendId and index, with index bound as a long. All three upload
     * fields are written together and are never null here.
     */
    override suspend fun updateFileUpload(
        sendId: String,
        index: Int,
        assetId: String,
        key: String,
        cdnUrl: String,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(
            "UPDATE outbox_file SET assetId = ?, key = ?, cdnUrl = ? WHERE sendId = ? AND `index` = ?"
        )
        try {
            _stmt.bindText(1, assetId)
            _stmt.bindText(2, key)
            _stmt.bindText(3, cdnUrl)
            _stmt.bindText(4, sendId)
            _stmt.bindLong(5, index.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Removes only outbox_file rows and does not touch outbox_send.
     */
    override suspend fun deleteFiles(sendId: String): Unit =
        performSuspending(__db, false, true) { _connection -> runDelete(_connection, "DELETE FROM outbox_file WHERE sendId = ?", sendId) }

    /**
     * Removes only the outbox_send row and does not touch outbox_file.
     */
    override suspend fun deleteSend(sendId: String): Unit =
        performSuspending(__db, false, true) { _connection -> runDelete(_connection, "DELETE FROM outbox_send WHERE id = ?", sendId) }

    /**
     * Runs the interface's default claimNext inside one transaction, so all of its reads and
     * writes are applied together.
     */
    override suspend fun claimNext(workerId: String): OutboxSendEntity? =
        performInTransactionSuspending(__db) { super.claimNext(workerId) }

    override suspend fun delete(id: String) {
        performInTransactionSuspending(__db) { super.delete(id) }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Prepares any statement that has exactly one placeholder, binds the string to it, steps
         * once and closes. It serves the UPDATE statements as well as the DELETEs.
         */
        private fun runDelete(_connection: SQLiteConnection, _sql: String, sendId: String) {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, sendId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Resolves the column by name on each call and maps SQL NULL to Kotlin null.
         */
        private fun textOrNull(_stmt: SQLiteStatement, _column: String): String? {
            val _index: Int = getColumnIndexOrThrow(_stmt, _column)
            return if (_stmt.isNull(_index)) null else _stmt.getText(_index)
        }

        /**
         * Matches the stored text exactly and case-sensitively. Any other value throws instead of
         * defaulting.
         */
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
         * Inverse of statusToString. Unknown text throws IllegalArgumentException rather than
         * mapping to a fallback state.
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
