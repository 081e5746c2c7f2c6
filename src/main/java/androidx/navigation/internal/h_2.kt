package androidx.navigation.internal

import androidx.sqlite.SQLiteConnection
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.DependencyDao_Impl
import androidx.work.impl.model.PreferenceDao_Impl
import androidx.work.impl.model.WorkNameDao_Impl
import androidx.work.impl.model.WorkProgressDao_Impl
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.model.WorkTagDao_Impl
import androidx.work.impl.utils.StatusRunnable
import live.vync.core.outbox.database.OutboxDao_Impl
import live.vync.core.outbox.database.OutboxFileEntity
import live.vync.core.outbox.database.OutboxSendEntity
import live.vync.features.notifications.database.NotificationDao_Impl
import live.vync.features.settings.database.AppUsageDao_Impl

/** Function that applies [argument] to its input in the way selected by [operation]. */
class h_2(val argument: String, val operation: Int) :
    Function1<Any?, Any?> {

    /**
     * This constructor ignores the dao and always sets operation 27, the query for the oldest
     * pending outbox send of the owner given in argument.
     */
    constructor(argument: String, dao: OutboxDao_Impl) : this(argument, 27)

    /**
     * Dispatches on operation. A wrong input type for the chosen branch fails with
     * ClassCastException at the cast. Update, delete and contentDescription branches return Unit.
     */
    operator override fun invoke(input: Any?): Any? {
        return when (operation) {
            // Plain string equality between input and argument. A null input fails the cast.
            0 -> (input as String) == argument
            1 -> DependencyDao_Impl.a(argument, input as SQLiteConnection)
            2 -> DependencyDao_Impl.d(argument, input as SQLiteConnection)
            3 -> DependencyDao_Impl.e(argument, input as SQLiteConnection)
            4 -> PreferenceDao_Impl.b(argument, input as SQLiteConnection)
            5 -> WorkNameDao_Impl.b(argument, input as SQLiteConnection)
            6 -> WorkNameDao_Impl.a(argument, input as SQLiteConnection)
            7 -> WorkProgressDao_Impl.b(argument, input as SQLiteConnection)
            8 -> WorkSpecDao_Impl.r(argument, input as SQLiteConnection)
            9 -> WorkSpecDao_Impl.o(argument, input as SQLiteConnection)
            10 -> WorkSpecDao_Impl.D(argument, input as SQLiteConnection)
            11 -> WorkSpecDao_Impl.k(argument, input as SQLiteConnection)
            12 -> WorkTagDao_Impl.d(argument, input as SQLiteConnection)
            13 -> StatusRunnable.a(argument, input as WorkDatabase)
            14 -> StatusRunnable.b(argument, input as WorkDatabase)
            // Operations 15, 22 and 23 behave the same: they set argument as the content
            // description.
            15 -> {
                val receiver = input as SemanticsPropertyReceiver
                receiver.contentDescription = argument
                Unit
            }
            16 -> NotificationDao_Impl.queryTotalCount(argument, input as SQLiteConnection)
            17 -> NotificationDao_Impl.queryUnreadCount(argument, input as SQLiteConnection)
            18 -> AppUsageDao_Impl.runDeleteOldUsage(argument, input as SQLiteConnection)
            19 -> AppUsageDao_Impl.queryTotalUsageForDate(argument, input as SQLiteConnection)
            20 -> AppUsageDao_Impl.queryUsageByDate(argument, input as SQLiteConnection)
            21 -> AppUsageDao_Impl.querySessionCountForDate(argument, input as SQLiteConnection)
            22 -> {
                val receiver = input as SemanticsPropertyReceiver
                receiver.contentDescription = argument
                Unit
            }
            23 -> {
                val receiver = input as SemanticsPropertyReceiver
                receiver.contentDescription = argument
                Unit
            }
            // Adds one to attempt for the send whose id is argument. A missing id updates nothing.
            24 -> {
                val statement = input as SQLiteConnection
                val stmt = statement.X0("UPDATE outbox_send SET attempt = attempt + 1 WHERE id = ?")
                try {
                    // Parameter positions are 1-based, so 1 is the single placeholder.
                    stmt.F(1, argument)
                    // Stepping runs the statement, and its result is ignored.
                    stmt.Q0()
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    stmt.close()
                }
                Unit
            }
            // Deletes only the send row. Its outbox_file rows are removed by operation 26.
            25 -> {
                val statement = input as SQLiteConnection
                val stmt = statement.X0("DELETE FROM outbox_send WHERE id = ?")
                try {
                    stmt.F(1, argument)
                    stmt.Q0()
                } finally {
                    stmt.close()
                }
                Unit
            }
            26 -> {
                val statement = input as SQLiteConnection
                val stmt = statement.X0("DELETE FROM outbox_file WHERE sendId = ?")
                try {
                    stmt.F(1, argument)
                    stmt.Q0()
                } finally {
                    stmt.close()
                }
                Unit
            }
            // Returns the single oldest QUEUED or FAILED send for the owner, by createdAt
            // ascending, or null when none matches.
            27 -> {
                val statement = input as SQLiteConnection
                val stmt =
                    statement.X0(
                        "SELECT * FROM outbox_send WHERE ownerUserId = ? AND state IN ('QUEUED', 'FAILED') ORDER BY createdAt ASC LIMIT 1"
                    )
                try {
                    stmt.F(1, argument)
                    // Column positions are resolved once, before any row is stepped, so the reads
                    // below do not depend on the column order of SELECT *.
                    val indexId = ya.a_2.j0(stmt, "id")
                    val indexOwnerUserId = ya.a_2.j0(stmt, "ownerUserId")
                    val indexKind = ya.a_2.j0(stmt, "kind")
                    val indexTarget = ya.a_2.j0(stmt, "target")
                    val indexPayloadJson = ya.a_2.j0(stmt, "payloadJson")
                    val indexState = ya.a_2.j0(stmt, "state")
                    val indexAttempt = ya.a_2.j0(stmt, "attempt")
                    val indexLastError = ya.a_2.j0(stmt, "lastError")
                    val indexCreatedAt = ya.a_2.j0(stmt, "createdAt")
                    var _result: Any? = null
                    // One row at most, because of LIMIT 1. _result stays null when the step finds
                    // nothing.
                    if (stmt.Q0()) {
                        val _tmpId = stmt.x0(indexId)
                        val _tmpOwnerUserId = stmt.x0(indexOwnerUserId)
                        val _tmpKind = stmt.x0(indexKind)
                        val kind = OutboxDao_Impl.parseChannel(_tmpKind)
                        val _tmpTarget = stmt.x0(indexTarget)
                        val _tmpPayloadJson = stmt.x0(indexPayloadJson)
                        val _tmpState = stmt.x0(indexState)
                        val state = OutboxDao_Impl.stringToStatus(_tmpState)
                        // attempt is read as a long and narrowed to Int. A stored value above
                        // Int.MAX_VALUE would wrap.
                        val _tmpAttempt = stmt.getLong(indexAttempt).toInt()
                        var _tmpLastError: String?
                        if (stmt.isNull(indexLastError)) {
                            _tmpLastError = null
                        } else {
                            _tmpLastError = stmt.x0(indexLastError)
                        }
                        val _tmpCreatedAt = stmt.getLong(indexCreatedAt)
                        _result =
                            OutboxSendEntity(
                                _tmpId,
                                _tmpOwnerUserId,
                                kind,
                                _tmpTarget,
                                _tmpPayloadJson,
                                state,
                                _tmpAttempt,
                                _tmpLastError,
                                _tmpCreatedAt,
                            )
                    }
                    _result
                } finally {
                    // Closed after the entity is built, whether or not a row was found.
                    stmt.close()
                }
            }
            // Puts the owner's in-flight rows (UPLOADING, POSTING) back to QUEUED, so operation 27
            // can select them again.
            28 -> {
                val statement = input as SQLiteConnection
                val stmt =
                    statement.X0(
                        "UPDATE outbox_send SET state = 'QUEUED' WHERE ownerUserId = ? AND state IN ('UPLOADING', 'POSTING')"
                    )
                try {
                    stmt.F(1, argument)
                    stmt.Q0()
                } finally {
                    stmt.close()
                }
                Unit
            }
            else -> {
                val statement = input as SQLiteConnection
                val stmt =
                    statement.X0("SELECT * FROM outbox_file WHERE sendId = ? ORDER BY `index` ASC")
                try {
                    stmt.F(1, argument)
                    val indexSendId = ya.a_2.j0(stmt, "sendId")
                    val indexIndex = ya.a_2.j0(stmt, "index")
                    val indexStagedPath = ya.a_2.j0(stmt, "stagedPath")
                    val indexFileType = ya.a_2.j0(stmt, "fileType")
                    val indexContentType = ya.a_2.j0(stmt, "contentType")
                    val indexDisplayName = ya.a_2.j0(stmt, "displayName")
                    val indexBytesTotal = ya.a_2.j0(stmt, "bytesTotal")
                    val indexAssetId = ya.a_2.j0(stmt, "assetId")
                    val indexKey = ya.a_2.j0(stmt, "key")
                    val indexCdnUrl = ya.a_2.j0(stmt, "cdnUrl")
                    val _result = ArrayList<OutboxFileEntity>()
                    while (stmt.Q0()) {
                        var _tmpSendId: String
                        _tmpSendId = stmt.x0(indexSendId)
                        val _tmpIndex: Int
                        // Like attempt, the file index is narrowed from long to Int.
                        _tmpIndex = stmt.getLong(indexIndex).toInt()
                        var _tmpStagedPath: String
                        _tmpStagedPath = stmt.x0(indexStagedPath)
                        var _tmpFileType: String
                        _tmpFileType = stmt.x0(indexFileType)
                        var _tmpContentType: String
                        _tmpContentType = stmt.x0(indexContentType)
                        var _tmpDisplayName: String
                        _tmpDisplayName = stmt.x0(indexDisplayName)
                        var _tmpBytesTotal: Long
                        _tmpBytesTotal = stmt.getLong(indexBytesTotal)
                        var _tmpAssetId: String?
                        if (stmt.isNull(indexAssetId)) {
                            _tmpAssetId = null
                        } else {
                            _tmpAssetId = stmt.x0(indexAssetId)
                        }
                        var _tmpKey: String?
                        if (stmt.isNull(indexKey)) {
                            _tmpKey = null
                        } else {
                            _tmpKey = stmt.x0(indexKey)
                        }
                        var _tmpCdnUrl: String?
                        if (stmt.isNull(indexCdnUrl)) {
                            _tmpCdnUrl = null
                        } else {
                            _tmpCdnUrl = stmt.x0(indexCdnUrl)
                        }
                        _result +=
                            OutboxFileEntity(
                                _tmpSendId,
                                _tmpIndex,
                                _tmpStagedPath,
                                _tmpFileType,
                                _tmpContentType,
                                _tmpDisplayName,
                                _tmpBytesTotal,
                                _tmpAssetId,
                                _tmpKey,
                                _tmpCdnUrl,
                            )
                    }
                    _result
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
