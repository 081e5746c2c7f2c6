/*
 * Implements DndSettingsDao against a RoomDatabase. The init block builds two statement adapters
 * once, for insert and update, and each binds a DndSettingsEntity's seven columns. Both reads run
 * the same id-1 SELECT and map its row back to an entity, or to null when no row exists.
 * Suspending reads and writes run through performSuspending, and the writes run inside a
 * transaction. getSettingsFlow reruns its query whenever dnd_settings changes, so a write through
 * insertSettings or updateSettings reaches its collectors.
 */
package live.vync.features.settings.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

public class DndSettingsDao_Impl(
    __db: RoomDatabase,
) : DndSettingsDao {
    /**
     * The database that every query and write in this class runs against.
     */
    private val __db: RoomDatabase

    /**
     * Holds the insert SQL and binding, built once in init and reused by each insertSettings call.
     */
    private val __insertAdapterOfDndSettingsEntity: EntityInsertAdapter<DndSettingsEntity>

    /**
     * Holds the update SQL and binding, reused by each updateSettings call.
     */
    private val __updateAdapterOfDndSettingsEntity: EntityDeleteOrUpdateAdapter<DndSettingsEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfDndSettingsEntity =
            object : EntityInsertAdapter<DndSettingsEntity>() {
                // With INSERT OR REPLACE, an existing row with the same id is removed and
                // replaced, so two saves with id 1 still leave one row. The column order here
                // fixes the bind indexes 1 to 7 below.
                override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `dnd_settings` (`id`,`isEnabled`,`startHour`,`startMinute`,`endHour`,`endMinute`,`activeDays`) VALUES (?,?,?,?,?,?,?)"

                override fun bind(
                    statement: SQLiteStatement,
                    entity: DndSettingsEntity,
                ) {
                    // Bind indexes are 1-based and follow the column list in the query, so adding
                    // a column means updating both the query and these indexes.
                    statement.bindLong(index = 1, value = entity.id.toLong())
                    // SQLite has no boolean type, so true is stored as 1 and false as 0; the reads
                    // turn any nonzero value back into true.
                    val _tmp: Int = if (entity.isEnabled) 1 else 0
                    statement.bindLong(index = 2, value = _tmp.toLong())
                    statement.bindLong(index = 3, value = entity.startHour.toLong())
                    statement.bindLong(index = 4, value = entity.startMinute.toLong())
                    statement.bindLong(index = 5, value = entity.endHour.toLong())
                    statement.bindLong(index = 6, value = entity.endMinute.toLong())
                    statement.bindLong(index = 7, value = entity.activeDays.toLong())
                }
            }
        this.__updateAdapterOfDndSettingsEntity =
            object : EntityDeleteOrUpdateAdapter<DndSettingsEntity>() {
                // UPDATE OR ABORT stops this statement and undoes its changes on a constraint
                // conflict. When no row matches the id, nothing changes and no error is raised.
                override fun createQuery(): String =
                    "UPDATE OR ABORT `dnd_settings` SET `id` = ?,`isEnabled` = ?,`startHour` = ?,`startMinute` = ?,`endHour` = ?,`endMinute` = ?,`activeDays` = ? WHERE `id` = ?"

                override fun bind(
                    statement: SQLiteStatement,
                    entity: DndSettingsEntity,
                ) {
                    // The first seven binds match the insert adapter. Because id is both set and
                    // matched, an update never moves a row to another id.
                    statement.bindLong(index = 1, value = entity.id.toLong())
                    val _tmp: Int = if (entity.isEnabled) 1 else 0
                    statement.bindLong(index = 2, value = _tmp.toLong())
                    statement.bindLong(index = 3, value = entity.startHour.toLong())
                    statement.bindLong(index = 4, value = entity.startMinute.toLong())
                    statement.bindLong(index = 5, value = entity.endHour.toLong())
                    statement.bindLong(index = 6, value = entity.endMinute.toLong())
                    statement.bindLong(index = 7, value = entity.activeDays.toLong())
                    // The eighth parameter is the WHERE id, so each entity updates only the row
                    // keyed by its own id.
                    statement.bindLong(index = 8, value = entity.id.toLong())
                }
            }
    }

    /**
     * Runs read-only and outside a transaction, and suspends until the statement has been read and
     * closed.
     */
    override suspend fun getSettings(): DndSettingsEntity? =
        performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection ->
            val _sql: String = "SELECT * FROM dnd_settings WHERE id = 1"
            // use closes the prepared statement even when a column lookup or a read throws.
            _connection.prepare(sql = _sql).use { _stmt ->
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
                val _columnIndexOfStartHour: Int = getColumnIndexOrThrow(_stmt, "startHour")
                val _columnIndexOfStartMinute: Int = getColumnIndexOrThrow(_stmt, "startMinute")
                val _columnIndexOfEndHour: Int = getColumnIndexOrThrow(_stmt, "endHour")
                val _columnIndexOfEndMinute: Int = getColumnIndexOrThrow(_stmt, "endMinute")
                val _columnIndexOfActiveDays: Int = getColumnIndexOrThrow(_stmt, "activeDays")
                val _result: DndSettingsEntity?
                if (_stmt.step()) {
                    val _tmpId: Int
                    // SQLite returns integers as Long; toInt keeps only the low 32 bits, which is
                    // exact for values in Int range.
                    _tmpId = _stmt.getLong(index = _columnIndexOfId).toInt()
                    val _tmpIsEnabled: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(index = _columnIndexOfIsEnabled).toInt()
                    // For example, 1 gives true and 0 gives false.
                    _tmpIsEnabled = _tmp != 0
                    val _tmpStartHour: Int
                    _tmpStartHour = _stmt.getLong(index = _columnIndexOfStartHour).toInt()
                    val _tmpStartMinute: Int
                    _tmpStartMinute = _stmt.getLong(index = _columnIndexOfStartMinute).toInt()
                    val _tmpEndHour: Int
                    _tmpEndHour = _stmt.getLong(index = _columnIndexOfEndHour).toInt()
                    val _tmpEndMinute: Int
                    _tmpEndMinute = _stmt.getLong(index = _columnIndexOfEndMinute).toInt()
                    val _tmpActiveDays: Int
                    _tmpActiveDays = _stmt.getLong(index = _columnIndexOfActiveDays).toInt()
                    _result =
                        DndSettingsEntity(
                            id = _tmpId,
                            isEnabled = _tmpIsEnabled,
                            startHour = _tmpStartHour,
                            startMinute = _tmpStartMinute,
                            endHour = _tmpEndHour,
                            endMinute = _tmpEndMinute,
                            activeDays = _tmpActiveDays,
                        )
                } else {
                    // An empty table gives null, so callers must handle settings that have not
                    // been saved yet.
                    _result = null
                }
                _result
            }
        }

    /**
     * Not suspending: the query runs only when the returned Flow is collected, and again after
     * each change to the table.
     */
    override fun getSettingsFlow(): Flow<DndSettingsEntity?> {
        val _sql: String = "SELECT * FROM dnd_settings WHERE id = 1"
        // tableNames ties the flow to dnd_settings, so any write to that table reruns the block
        // below and emits the current row or null.
        return createFlow(
            db = __db,
            inTransaction = false,
            tableNames =
                arrayOf(
                    "dnd_settings",
                ),
        ) { _connection ->
            _connection.prepare(sql = _sql).use { _stmt ->
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
                val _columnIndexOfStartHour: Int = getColumnIndexOrThrow(_stmt, "startHour")
                val _columnIndexOfStartMinute: Int = getColumnIndexOrThrow(_stmt, "startMinute")
                val _columnIndexOfEndHour: Int = getColumnIndexOrThrow(_stmt, "endHour")
                val _columnIndexOfEndMinute: Int = getColumnIndexOrThrow(_stmt, "endMinute")
                val _columnIndexOfActiveDays: Int = getColumnIndexOrThrow(_stmt, "activeDays")
                // This mapping repeats getSettings, so a column change must be made in both
                // readers and in both adapters.
                val _result: DndSettingsEntity?
                if (_stmt.step()) {
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(index = _columnIndexOfId).toInt()
                    val _tmpIsEnabled: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(index = _columnIndexOfIsEnabled).toInt()
                    _tmpIsEnabled = _tmp != 0
                    val _tmpStartHour: Int
                    _tmpStartHour = _stmt.getLong(index = _columnIndexOfStartHour).toInt()
                    val _tmpStartMinute: Int
                    _tmpStartMinute = _stmt.getLong(index = _columnIndexOfStartMinute).toInt()
                    val _tmpEndHour: Int
                    _tmpEndHour = _stmt.getLong(index = _columnIndexOfEndHour).toInt()
                    val _tmpEndMinute: Int
                    _tmpEndMinute = _stmt.getLong(index = _columnIndexOfEndMinute).toInt()
                    val _tmpActiveDays: Int
                    _tmpActiveDays = _stmt.getLong(index = _columnIndexOfActiveDays).toInt()
                    _result =
                        DndSettingsEntity(
                            id = _tmpId,
                            isEnabled = _tmpIsEnabled,
                            startHour = _tmpStartHour,
                            startMinute = _tmpStartMinute,
                            endHour = _tmpEndHour,
                            endMinute = _tmpEndMinute,
                            activeDays = _tmpActiveDays,
                        )
                } else {
                    _result = null
                }
                _result
            }
        }
    }

    /**
     * Runs in a write transaction, so the replace of row 1 is applied in full or not at all.
     */
    override suspend fun insertSettings(settings: DndSettingsEntity): Unit =
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection ->
            __insertAdapterOfDndSettingsEntity.insert(connection = _connection, entity = settings)
        }

    /**
     * handle reports how many rows changed, but that count is dropped here, so a caller cannot
     * tell whether row 1 existed. Saving through insertSettings avoids that case.
     */
    override suspend fun updateSettings(settings: DndSettingsEntity): Unit =
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection ->
            __updateAdapterOfDndSettingsEntity.handle(connection = _connection, entity = settings)
        }

    public companion object {
        /**
         * Empty because every column is an Int or a Boolean, which Room stores without a type
         * converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
