/*
 * Stores and reads voice message playback state, kept per owner and message, in the
 * voice_playback_state table: a played flag and the last position in seconds. Every method runs
 * its SQL through performSuspending, which is read-only for get and inside a transaction for
 * writes. Each method prepares a statement, binds arguments by position, steps it and closes it.
 * upsert replaces a whole row. insertIfAbsent creates a zeroed row. setPlayedFully and setPosition
 * only change one column of an existing row, so they only take effect after a row has been
 * created.
 */
package live.vync.features.messaging.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class VoicePlaybackStateDao_Impl(
  __db: RoomDatabase,
) : VoicePlaybackStateDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfVoicePlaybackStateEntity: EntityInsertAdapter<VoicePlaybackStateEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfVoicePlaybackStateEntity = object : EntityInsertAdapter<VoicePlaybackStateEntity>() {
      // INSERT OR REPLACE overwrites the whole row, including playedFully, unlike setPosition's
      // partial update.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `voice_playback_state` (`messageId`,`ownerUserId`,`playedFully`,`lastPositionSeconds`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: VoicePlaybackStateEntity) {
        statement.bindText(1, entity.messageId)
        statement.bindText(2, entity.ownerUserId)
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and decoded again in get.
        val _tmp: Int = if (entity.playedFully) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.lastPositionSeconds.toLong())
      }
    }
  }

  public override suspend fun get(ownerUserId: String, messageId: String): VoicePlaybackStateEntity? {
    // Only the first matching row is read. The method returns null when no row exists for the
    // owner and message pair.
    val _sql: String = "SELECT * FROM voice_playback_state WHERE ownerUserId = ? AND messageId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, messageId)
        // Columns are looked up by name rather than position, because the query uses SELECT *. A
        // missing column throws instead of reading the wrong field.
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfPlayedFully: Int = getColumnIndexOrThrow(_stmt, "playedFully")
        val _columnIndexOfLastPositionSeconds: Int = getColumnIndexOrThrow(_stmt, "lastPositionSeconds")
        val _result: VoicePlaybackStateEntity?
        if (_stmt.step()) {
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpOwnerUserId: String
          _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
          val _tmpPlayedFully: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPlayedFully).toInt()
          // Any nonzero stored value reads as true, not only 1.
          _tmpPlayedFully = _tmp != 0
          val _tmpLastPositionSeconds: Int
          _tmpLastPositionSeconds = _stmt.getLong(_columnIndexOfLastPositionSeconds).toInt()
          _result = VoicePlaybackStateEntity(_tmpMessageId,_tmpOwnerUserId,_tmpPlayedFully,_tmpLastPositionSeconds)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding, stepping or reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Because the insert adapter uses INSERT OR REPLACE, an existing row with a conflicting key is
   * replaced in full. For example, writing playedFully false over a row with true resets the flag.
   */
  public override suspend fun upsert(row: VoicePlaybackStateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVoicePlaybackStateEntity.insert(_connection, row)
  }

  public override suspend fun insertIfAbsent(ownerUserId: String, messageId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "INSERT OR IGNORE INTO voice_playback_state (ownerUserId, messageId, playedFully, lastPositionSeconds) VALUES (?, ?, 0, 0)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, ownerUserId)
      _argIndex = 2
      _stmt.bindText(_argIndex, messageId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun setPlayedFully(ownerUserId: String, messageId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE voice_playback_state SET playedFully = 1 WHERE ownerUserId = ? AND messageId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, ownerUserId)
      _argIndex = 2
      _stmt.bindText(_argIndex, messageId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun setPosition(
    ownerUserId: String,
    messageId: String,
    seconds: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE voice_playback_state SET lastPositionSeconds = ? WHERE ownerUserId = ? AND messageId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, seconds.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, ownerUserId)
      _argIndex = 3
      _stmt.bindText(_argIndex, messageId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because every entity field maps directly to an SQLite type.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
