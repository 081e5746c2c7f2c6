/*
 * Implements AppUsageDao over a RoomDatabase, where each method runs one SQL statement against the
 * app_usage table. Reads go through performSuspending as read-only without a transaction, and
 * writes go through it as writable inside a transaction. The Flow variant uses createFlow on
 * app_usage, so it queries again after writes to that table. Each method prepares a statement,
 * binds its arguments in order, steps through the rows and closes the statement in a finally
 * block. Rows with a NULL endTime are open sessions: getActiveSession looks only for them, and
 * every sum, count and stat query except getTotalUsageCount leaves them out.
 */
package live.vync.features.settings.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * db is the only state passed in; the two adapters below are built once per instance and reused by
 * every insertUsage and updateUsage call.
 */
class AppUsageDao_Impl(
    private val db: RoomDatabase,
) : AppUsageDao {
    /**
     * Because of OR REPLACE, inserting an entity whose nonzero id already has a row replaces that
     * row instead of failing, so insertUsage can also overwrite an existing session.
     */
    private val insertAdapter =
        object : EntityInsertAdapter<AppUsageEntity>() {
            // An id of 0 is bound as NULL so SQLite assigns a new row id.
            public override fun createQuery(): String =
                "INSERT OR REPLACE INTO `app_usage` (`id`,`startTime`,`endTime`,`duration`,`date`,`hour`,`dayOfWeek`,`isDndTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

            // Parameter positions 1 to 8 follow the column order in createQuery, so reordering
            // either one without the other writes values into the wrong columns.
            public override fun bind(
                statement: SQLiteStatement,
                `entity`: AppUsageEntity,
            ) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.startTime)
                // endTime is left NULL for a session that has not ended, which is what
                // getActiveSession searches for and what the stat queries filter out.
                val _tmpEndTime: Long? = entity.endTime
                if (_tmpEndTime == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpEndTime)
                }
                statement.bindLong(4, entity.duration)
                statement.bindText(5, entity.date)
                statement.bindLong(6, entity.hour.toLong())
                statement.bindLong(7, entity.dayOfWeek.toLong())
                // The Boolean is stored as 1 or 0; the readers below treat any nonzero value as
                // true.
                val _tmp: Int = if (entity.isDndTime) 1 else 0
                statement.bindLong(8, _tmp.toLong())
            }
        }

    /**
     * UPDATE OR ABORT matches rows by id. updateUsage discards the affected-row count, so updating
     * an id that has no row changes nothing and reports nothing.
     */
    private val updateAdapter =
        object : EntityDeleteOrUpdateAdapter<AppUsageEntity>() {
            public override fun createQuery(): String =
                "UPDATE OR ABORT `app_usage` SET `id` = ?,`startTime` = ?,`endTime` = ?,`duration` = ?,`date` = ?,`hour` = ?,`dayOfWeek` = ?,`isDndTime` = ? WHERE `id` = ?"

            public override fun bind(
                statement: SQLiteStatement,
                `entity`: AppUsageEntity,
            ) {
                // Positions 1 to 8 set every column, including id, which is set to the same value
                // it is matched on.
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.startTime)
                val _tmpEndTime: Long? = entity.endTime
                if (_tmpEndTime == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpEndTime)
                }
                statement.bindLong(4, entity.duration)
                statement.bindText(5, entity.date)
                statement.bindLong(6, entity.hour.toLong())
                statement.bindLong(7, entity.dayOfWeek.toLong())
                val _tmp: Int = if (entity.isDndTime) 1 else 0
                statement.bindLong(8, _tmp.toLong())
                // The ninth parameter is the WHERE id. It equals position 1, so this path can
                // never move a row to a different id.
                statement.bindLong(9, entity.id)
            }
        }

    /**
     * Returns every row whose date text equals the argument exactly, open sessions included,
     * ordered newest start first; the list is empty when nothing matches.
     */
    public override suspend fun getUsageByDate(date: String): List<AppUsageEntity> {
        val _sql: String = "SELECT * FROM app_usage WHERE date = ? ORDER BY startTime DESC"
        // The arguments true and false mean read-only and no transaction.
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, date)
                // Column indexes are resolved by name once before the loop because SELECT * does
                // not fix column positions in the query text; a missing column throws here instead
                // of mapping wrong values.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
                val _columnIndexOfDayOfWeek: Int = getColumnIndexOrThrow(_stmt, "dayOfWeek")
                val _columnIndexOfIsDndTime: Int = getColumnIndexOrThrow(_stmt, "isDndTime")
                val _result: MutableList<AppUsageEntity> = mutableListOf()
                // step() returns false after the last row, so a query with no matches ends here at
                // once and returns an empty list.
                while (_stmt.step()) {
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpStartTime: Long = _stmt.getLong(_columnIndexOfStartTime)
                    // The NULL check comes first so an open session keeps a null endTime instead
                    // of being read as a number.
                    val _tmpEndTime: Long? =
                        if (_stmt.isNull(_columnIndexOfEndTime)) null else _stmt.getLong(_columnIndexOfEndTime)
                    val _tmpDuration: Long = _stmt.getLong(_columnIndexOfDuration)
                    val _tmpDate: String = _stmt.getText(_columnIndexOfDate)
                    // Integers come back as 64-bit values and are narrowed to Int for hour and
                    // dayOfWeek.
                    val _tmpHour: Int = _stmt.getLong(_columnIndexOfHour).toInt()
                    val _tmpDayOfWeek: Int = _stmt.getLong(_columnIndexOfDayOfWeek).toInt()
                    val _tmpIsDndTime: Boolean = _stmt.getLong(_columnIndexOfIsDndTime).toInt() != 0
                    _result.add(
                        AppUsageEntity(
                            _tmpId, _tmpStartTime, _tmpEndTime, _tmpDuration,
                            _tmpDate, _tmpHour, _tmpDayOfWeek, _tmpIsDndTime,
                        ),
                    )
                }
                _result
            } finally {
                // Closing in finally releases the statement even when binding or row mapping
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * BETWEEN includes both ends and compares the date columns as text, so the range is correct
     * only if text order matches date order, as with zero-padded year-month-day strings. When
     * startDate sorts after endDate, the result is empty.
     */
    public override suspend fun getUsageByDateRange(startDate: String, endDate: String): List<AppUsageEntity> {
        val _sql: String = "SELECT * FROM app_usage WHERE date BETWEEN ? AND ? ORDER BY startTime DESC"
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, startDate)
                _stmt.bindText(2, endDate)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
                val _columnIndexOfDayOfWeek: Int = getColumnIndexOrThrow(_stmt, "dayOfWeek")
                val _columnIndexOfIsDndTime: Int = getColumnIndexOrThrow(_stmt, "isDndTime")
                val _result: MutableList<AppUsageEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpStartTime: Long = _stmt.getLong(_columnIndexOfStartTime)
                    val _tmpEndTime: Long? =
                        if (_stmt.isNull(_columnIndexOfEndTime)) null else _stmt.getLong(_columnIndexOfEndTime)
                    val _tmpDuration: Long = _stmt.getLong(_columnIndexOfDuration)
                    val _tmpDate: String = _stmt.getText(_columnIndexOfDate)
                    val _tmpHour: Int = _stmt.getLong(_columnIndexOfHour).toInt()
                    val _tmpDayOfWeek: Int = _stmt.getLong(_columnIndexOfDayOfWeek).toInt()
                    val _tmpIsDndTime: Boolean = _stmt.getLong(_columnIndexOfIsDndTime).toInt() != 0
                    _result.add(
                        AppUsageEntity(
                            _tmpId, _tmpStartTime, _tmpEndTime, _tmpDuration,
                            _tmpDate, _tmpHour, _tmpDayOfWeek, _tmpIsDndTime,
                        ),
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the same rows as getUsageByDateRange. The query runs only while the Flow is
     * collected, once at first and again each time app_usage is written, and each run emits a new
     * list.
     */
    public override fun getUsageByDateRangeFlow(startDate: String, endDate: String): Flow<List<AppUsageEntity>> {
        val _sql: String = "SELECT * FROM app_usage WHERE date BETWEEN ? AND ? ORDER BY startTime DESC"
        return createFlow(db, false, arrayOf("app_usage")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, startDate)
                _stmt.bindText(2, endDate)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
                val _columnIndexOfDayOfWeek: Int = getColumnIndexOrThrow(_stmt, "dayOfWeek")
                val _columnIndexOfIsDndTime: Int = getColumnIndexOrThrow(_stmt, "isDndTime")
                val _result: MutableList<AppUsageEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpStartTime: Long = _stmt.getLong(_columnIndexOfStartTime)
                    val _tmpEndTime: Long? =
                        if (_stmt.isNull(_columnIndexOfEndTime)) null else _stmt.getLong(_columnIndexOfEndTime)
                    val _tmpDuration: Long = _stmt.getLong(_columnIndexOfDuration)
                    val _tmpDate: String = _stmt.getText(_columnIndexOfDate)
                    val _tmpHour: Int = _stmt.getLong(_columnIndexOfHour).toInt()
                    val _tmpDayOfWeek: Int = _stmt.getLong(_columnIndexOfDayOfWeek).toInt()
                    val _tmpIsDndTime: Boolean = _stmt.getLong(_columnIndexOfIsDndTime).toInt() != 0
                    _result.add(
                        AppUsageEntity(
                            _tmpId, _tmpStartTime, _tmpEndTime, _tmpDuration,
                            _tmpDate, _tmpHour, _tmpDayOfWeek, _tmpIsDndTime,
                        ),
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Picks the latest-started row with a NULL endTime. If several sessions are open at once, only
     * the newest is returned; returns null when none are open.
     */
    public override suspend fun getActiveSession(): AppUsageEntity? {
        val _sql: String = "SELECT * FROM app_usage WHERE endTime IS NULL ORDER BY startTime DESC LIMIT 1"
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
                val _columnIndexOfDayOfWeek: Int = getColumnIndexOrThrow(_stmt, "dayOfWeek")
                val _columnIndexOfIsDndTime: Int = getColumnIndexOrThrow(_stmt, "isDndTime")
                // A single step replaces the loop because LIMIT 1 yields at most one row.
                val _result: AppUsageEntity?
                if (_stmt.step()) {
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpStartTime: Long = _stmt.getLong(_columnIndexOfStartTime)
                    val _tmpEndTime: Long? =
                        if (_stmt.isNull(_columnIndexOfEndTime)) null else _stmt.getLong(_columnIndexOfEndTime)
                    val _tmpDuration: Long = _stmt.getLong(_columnIndexOfDuration)
                    val _tmpDate: String = _stmt.getText(_columnIndexOfDate)
                    val _tmpHour: Int = _stmt.getLong(_columnIndexOfHour).toInt()
                    val _tmpDayOfWeek: Int = _stmt.getLong(_columnIndexOfDayOfWeek).toInt()
                    val _tmpIsDndTime: Boolean = _stmt.getLong(_columnIndexOfIsDndTime).toInt() != 0
                    _result =
                        AppUsageEntity(
                            _tmpId, _tmpStartTime, _tmpEndTime, _tmpDuration,
                            _tmpDate, _tmpHour, _tmpDayOfWeek, _tmpIsDndTime,
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Gives one entry per date that has finished sessions, newest date first. It sums the stored
     * duration rather than computing it from start and end times. Example: durations 10, 20 and 30
     * plus one open session on a date give totalDuration 60 and sessionCount 3.
     */
    public override suspend fun getDailyUsageStats(startDate: String, endDate: String): List<DailyUsageStats> {
        val _sql: String =
            """
            |
            |        SELECT 
            |            date,
            |            SUM(duration) as totalDuration,
            |            COUNT(*) as sessionCount
            |        FROM app_usage 
            |        WHERE date BETWEEN ? AND ? AND endTime IS NOT NULL
            |        GROUP BY date
            |        ORDER BY date DESC
            |    
            """.trimMargin()
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, startDate)
                _stmt.bindText(2, endDate)
                val _result: MutableList<DailyUsageStats> = mutableListOf()
                while (_stmt.step()) {
                    // Result columns are read by position 0, 1 and 2 in SELECT-list order rather
                    // than by name, so changing the SELECT order changes the mapping.
                    val _tmpDate: String = _stmt.getText(0)
                    val _tmpTotalDuration: Long = _stmt.getLong(1)
                    val _tmpSessionCount: Int = _stmt.getLong(2).toInt()
                    _result.add(DailyUsageStats(_tmpDate, _tmpTotalDuration, _tmpSessionCount))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Groups finished sessions by hour across all dates in the range, ascending. An hour with no
     * finished sessions has no entry rather than a zero entry, so the list can be shorter than a
     * full day.
     */
    public override suspend fun getHourlyUsageStats(startDate: String, endDate: String): List<HourlyUsageStats> {
        val _sql: String =
            """
            |
            |        SELECT 
            |            hour,
            |            SUM(duration) as totalDuration,
            |            COUNT(*) as sessionCount
            |        FROM app_usage 
            |        WHERE date BETWEEN ? AND ? AND endTime IS NOT NULL
            |        GROUP BY hour
            |        ORDER BY hour
            |    
            """.trimMargin()
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, startDate)
                _stmt.bindText(2, endDate)
                val _result: MutableList<HourlyUsageStats> = mutableListOf()
                while (_stmt.step()) {
                    // Position 0 is the hour, 1 the summed duration and 2 the count, matching the
                    // SELECT list.
                    val _tmpHour: Int = _stmt.getLong(0).toInt()
                    val _tmpTotalDuration: Long = _stmt.getLong(1)
                    val _tmpSessionCount: Int = _stmt.getLong(2).toInt()
                    _result.add(HourlyUsageStats(_tmpHour, _tmpTotalDuration, _tmpSessionCount))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Groups finished sessions by dayOfWeek across every week in the range, in ascending numeric
     * order. A weekday with no finished sessions has no entry.
     */
    public override suspend fun getWeeklyUsageStats(startDate: String, endDate: String): List<WeeklyUsageStats> {
        val _sql: String =
            """
            |
            |        SELECT 
            |            dayOfWeek,
            |            SUM(duration) as totalDuration,
            |            COUNT(*) as sessionCount
            |        FROM app_usage 
            |        WHERE date BETWEEN ? AND ? AND endTime IS NOT NULL
            |        GROUP BY dayOfWeek
            |        ORDER BY dayOfWeek
            |    
            """.trimMargin()
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, startDate)
                _stmt.bindText(2, endDate)
                val _result: MutableList<WeeklyUsageStats> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpDayOfWeek: Int = _stmt.getLong(0).toInt()
                    val _tmpTotalDuration: Long = _stmt.getLong(1)
                    val _tmpSessionCount: Int = _stmt.getLong(2).toInt()
                    _result.add(WeeklyUsageStats(_tmpDayOfWeek, _tmpTotalDuration, _tmpSessionCount))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * SUM over zero matching rows still returns one row whose value is NULL. The isNull check
     * turns that into a null result instead of 0, and only finished sessions are summed.
     */
    public override suspend fun getTotalUsageForDate(date: String): Long? {
        val _sql: String = "SELECT SUM(duration) FROM app_usage WHERE date = ? AND endTime IS NOT NULL"
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, date)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same as getTotalUsageForDate, with an inclusive text range; it returns null when no finished
     * session falls in the range.
     */
    public override suspend fun getTotalUsageForDateRange(startDate: String, endDate: String): Long? {
        val _sql: String = "SELECT SUM(duration) FROM app_usage WHERE date BETWEEN ? AND ? AND endTime IS NOT NULL"
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, startDate)
                _stmt.bindText(2, endDate)
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts only finished sessions on the exact date.
     */
    public override suspend fun getSessionCountForDate(date: String): Int {
        val _sql: String = "SELECT COUNT(*) FROM app_usage WHERE date = ? AND endTime IS NOT NULL"
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, date)
                // COUNT always produces one row, so the 0 branch applies only if step yields none.
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts every row, both open and finished, across all dates.
     */
    public override suspend fun getTotalUsageCount(): Int {
        val _sql: String = "SELECT COUNT(*) FROM app_usage"
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs as a write inside a transaction. It returns Unit, so the row id SQLite assigns to an
     * id-0 entity is not reported back.
     */
    public override suspend fun insertUsage(usage: AppUsageEntity): Unit =
        performSuspending(db, false, true, { _connection -> insertAdapter.insert(_connection, usage) })

    /**
     * Also runs inside a write transaction; see updateAdapter for how a missing id behaves.
     */
    public override suspend fun updateUsage(usage: AppUsageEntity): Unit =
        performSuspending(db, false, true, { _connection -> updateAdapter.handle(_connection, usage) })

    /**
     * Passes the transaction's connection to the companion helper, which holds the actual DELETE.
     */
    public override suspend fun deleteOldUsage(date: String): Unit =
        performSuspending(db, false, true, { _connection -> deleteOldUsage(_connection, date) })

    public companion object {
        // The list is empty because every column maps directly to Long, String, Int or Boolean
        // without a type converter.
        public val requiredConverters: List<KClass<*>>
            get() = emptyList()

        // Removes rows whose date text sorts strictly before the argument, so rows on the given
        // date itself are kept. Open sessions on earlier dates are removed as well.
        private fun deleteOldUsage(_connection: SQLiteConnection, date: String): Unit {
            val _sql: String = "DELETE FROM app_usage WHERE date < ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, date)
                // One step runs the DELETE. It returns no rows, so its result is not checked.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
