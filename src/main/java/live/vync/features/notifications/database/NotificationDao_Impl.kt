/*
 * Stores and reads notification rows in the `notifications` table, each row tagged with an
 * ownerUserId so several users' notifications can share the table. A single insert adapter, built
 * once in init, binds every field of a NotificationEntity to 31 positional parameters. Writes
 * (insert, mark read, delete) run through performSuspending as non-read-only calls inside a
 * transaction, while the single-row and count reads run read-only without one. getAllNotifications
 * instead returns a Flow from createFlow that re-runs its query whenever the `notifications` table
 * changes, so the writes here feed its collectors. Reads rebuild entities column by column,
 * turning 0/1 integers back into booleans and SQL NULL back into Kotlin null.
 */
package live.vync.features.notifications.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements NotificationDao over one RoomDatabase. Every update, read and single-row delete
 * filters on ownerUserId; clearAllNotifications is the only statement that spans all owners.
 */
@Suppress("UNCHECKED_CAST")
public class NotificationDao_Impl(
  __db: RoomDatabase,
) : NotificationDao {
  /**
   * The database every method runs against; assigned once in init and shared by the insert
   * adapter's calls and all queries.
   */
  private val __db: RoomDatabase

  /**
   * Created once and reused by both insert methods, so the column list and bind order live in one
   * place.
   */
  private val __insertAdapterOfNotificationEntity: EntityInsertAdapter<NotificationEntity>
  init {
    this.__db = __db
    // The adapter supplies the SQL and the per-entity binding; the insert calls below prepare the
    // statement on a connection and invoke bind for each entity.
    this.__insertAdapterOfNotificationEntity = object : EntityInsertAdapter<NotificationEntity>() {
      // OR REPLACE means a row that conflicts on a uniqueness constraint of the table is replaced
      // instead of raising an error, so inserting an already cached notification refreshes it. The
      // 31 column names must stay in the same order as the bind indices below, and the placeholder
      // count must match.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `notifications` (`id`,`ownerUserId`,`recipientId`,`recipientUsername`,`actorId`,`actorUsername`,`actorFullName`,`actorAvatarUrl`,`actorIsVerified`,`actorIsPrivate`,`verb`,`description`,`targetId`,`targetType`,`targetDisplayText`,`actionObjectId`,`actionObjectType`,`actionObjectDisplayText`,`level`,`unread`,`readAt`,`createdAt`,`updatedAt`,`actorCount`,`isAggregated`,`message`,`recentActors`,`actionObjectInfo`,`extraData`,`notificationData`,`cachedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indices are 1-based and follow the column list exactly: index 1 is id, index 31
      // is cachedAt. Adding a column means adding both a name in the query and a bind call at the
      // matching position.
      protected override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
        // Non-null String fields are bound directly with no null check.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.ownerUserId)
        statement.bindText(3, entity.recipientId)
        statement.bindText(4, entity.recipientUsername)
        // Nullable fields are read into a local first so the null check and the bind see the same
        // value; null becomes SQL NULL, which the readers turn back into null through isNull.
        val _tmpActorId: String? = entity.actorId
        if (_tmpActorId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpActorId)
        }
        val _tmpActorUsername: String? = entity.actorUsername
        if (_tmpActorUsername == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpActorUsername)
        }
        val _tmpActorFullName: String? = entity.actorFullName
        if (_tmpActorFullName == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpActorFullName)
        }
        val _tmpActorAvatarUrl: String? = entity.actorAvatarUrl
        if (_tmpActorAvatarUrl == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpActorAvatarUrl)
        }
        // Booleans are stored as integers, 1 for true and 0 for false; the readers decode them
        // with != 0.
        val _tmp: Int = if (entity.actorIsVerified) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.actorIsPrivate) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        statement.bindText(11, entity.verb)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDescription)
        }
        val _tmpTargetId: String? = entity.targetId
        if (_tmpTargetId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpTargetId)
        }
        val _tmpTargetType: String? = entity.targetType
        if (_tmpTargetType == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpTargetType)
        }
        val _tmpTargetDisplayText: String? = entity.targetDisplayText
        if (_tmpTargetDisplayText == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpTargetDisplayText)
        }
        val _tmpActionObjectId: String? = entity.actionObjectId
        if (_tmpActionObjectId == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpActionObjectId)
        }
        val _tmpActionObjectType: String? = entity.actionObjectType
        if (_tmpActionObjectType == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpActionObjectType)
        }
        val _tmpActionObjectDisplayText: String? = entity.actionObjectDisplayText
        if (_tmpActionObjectDisplayText == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpActionObjectDisplayText)
        }
        // level is non-null, so it is bound as text without a null branch.
        statement.bindText(19, entity.level)
        // unread is written as 1 or 0; markAsRead and markAllAsRead set it to 0, and
        // getUnreadCount counts rows where it equals 1.
        val _tmp_2: Int = if (entity.unread) 1 else 0
        statement.bindLong(20, _tmp_2.toLong())
        // readAt stays NULL until a mark-read call writes the supplied string into it.
        val _tmpReadAt: String? = entity.readAt
        if (_tmpReadAt == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpReadAt)
        }
        // createdAt is stored as text, and getAllNotifications sorts on this column, so its
        // newest-first order is a string comparison of these values.
        statement.bindText(22, entity.createdAt)
        statement.bindText(23, entity.updatedAt)
        // The Int count is widened to Long for binding and narrowed back with toInt when read.
        statement.bindLong(24, entity.actorCount.toLong())
        val _tmp_3: Int = if (entity.isAggregated) 1 else 0
        statement.bindLong(25, _tmp_3.toLong())
        statement.bindText(26, entity.message)
        val _tmpRecentActors: String? = entity.recentActors
        if (_tmpRecentActors == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpRecentActors)
        }
        val _tmpActionObjectInfo: String? = entity.actionObjectInfo
        if (_tmpActionObjectInfo == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, _tmpActionObjectInfo)
        }
        val _tmpExtraData: String? = entity.extraData
        if (_tmpExtraData == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpExtraData)
        }
        val _tmpNotificationData: String? = entity.notificationData
        if (_tmpNotificationData == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmpNotificationData)
        }
        // cachedAt is already a Long and is bound as-is.
        statement.bindLong(31, entity.cachedAt)
      }
    }
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction; with OR REPLACE a conflicting
   * existing row is overwritten.
   */
  public override suspend fun insertNotification(notification: NotificationEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNotificationEntity.insert(_connection, notification)
  }

  /**
   * All entities go in within one transaction, so a failure part way leaves none of them
   * committed. An empty list inserts nothing, and if two entities conflict with each other the one
   * later in the list replaces the earlier.
   */
  public override suspend fun insertNotifications(notifications: List<NotificationEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNotificationEntity.insert(_connection, notifications)
  }

  /**
   * Marks one notification read. The row must match both owner and id; if none matches, the update
   * changes nothing and no error is raised.
   */
  public override suspend fun markAsRead(
    ownerUserId: String,
    notificationId: String,
    readAt: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notifications SET unread = 0, readAt = ? WHERE ownerUserId = ? AND id = ?"
    // The statement is prepared per call and closed in finally, so it is released even when
    // binding or step throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Arguments bind in placeholder order: readAt first because the SET clause comes before the
      // WHERE clause, then owner, then id.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, readAt)
      _argIndex = 2
      _stmt.bindText(_argIndex, ownerUserId)
      _argIndex = 3
      _stmt.bindText(_argIndex, notificationId)
      // step executes the UPDATE; its return value is not needed because an UPDATE yields no rows.
      _stmt.step()
    } finally {
      // Closing here is required on every path; an unclosed statement would stay attached to the
      // connection.
      _stmt.close()
    }
  }

  /**
   * Sets unread to 0 and overwrites readAt on every row of the owner, including rows already read.
   * For example, with three rows of which one was read earlier, all three end up with the new
   * readAt.
   */
  public override suspend fun markAllAsRead(ownerUserId: String, readAt: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notifications SET unread = 0, readAt = ? WHERE ownerUserId = ?"
    // Same prepare, bind, step and close sequence as markAsRead, with two arguments instead of
    // three.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // readAt binds to index 1 and ownerUserId to index 2, matching the order of the placeholders
      // in the SQL.
      _stmt.bindText(_argIndex, readAt)
      _argIndex = 2
      _stmt.bindText(_argIndex, ownerUserId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes a single notification of the given owner; a missing id or a row of another owner
   * leaves the table unchanged.
   */
  public override suspend fun deleteNotification(ownerUserId: String, notificationId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM notifications WHERE ownerUserId = ? AND id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Owner binds before id because the WHERE clause lists ownerUserId first.
      _stmt.bindText(_argIndex, ownerUserId)
      _argIndex = 2
      _stmt.bindText(_argIndex, notificationId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Has no WHERE clause, so it deletes the rows of every owner, not only the current one.
   */
  public override suspend fun clearAllNotifications(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM notifications"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A single step runs the DELETE; there are no arguments to bind.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Not suspending: it returns a Flow at once and does no database work until collected.
   * createFlow runs the block on collection and again each time the `notifications` table is
   * invalidated, so any insert, update or delete above makes collectors receive a fresh list. The
   * false argument means the query is not wrapped in a transaction.
   */
  public override fun getAllNotifications(ownerUserId: String): Flow<List<NotificationEntity>> {
    // The SQL string is built once and reused by every re-run of the block below.
    val _sql: String = "SELECT * FROM notifications WHERE ownerUserId = ? ORDER BY createdAt DESC"
    // The table name array lists the only table this query depends on, which is what triggers
    // re-emission.
    return createFlow(__db, false, arrayOf("notifications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        // SELECT * gives no fixed column positions, so every index is looked up by name once
        // before the loop; a missing column throws here rather than mid-loop.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfRecipientId: Int = getColumnIndexOrThrow(_stmt, "recipientId")
        val _columnIndexOfRecipientUsername: Int = getColumnIndexOrThrow(_stmt, "recipientUsername")
        val _columnIndexOfActorId: Int = getColumnIndexOrThrow(_stmt, "actorId")
        val _columnIndexOfActorUsername: Int = getColumnIndexOrThrow(_stmt, "actorUsername")
        val _columnIndexOfActorFullName: Int = getColumnIndexOrThrow(_stmt, "actorFullName")
        val _columnIndexOfActorAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "actorAvatarUrl")
        val _columnIndexOfActorIsVerified: Int = getColumnIndexOrThrow(_stmt, "actorIsVerified")
        val _columnIndexOfActorIsPrivate: Int = getColumnIndexOrThrow(_stmt, "actorIsPrivate")
        val _columnIndexOfVerb: Int = getColumnIndexOrThrow(_stmt, "verb")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(_stmt, "targetId")
        val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(_stmt, "targetType")
        val _columnIndexOfTargetDisplayText: Int = getColumnIndexOrThrow(_stmt, "targetDisplayText")
        val _columnIndexOfActionObjectId: Int = getColumnIndexOrThrow(_stmt, "actionObjectId")
        val _columnIndexOfActionObjectType: Int = getColumnIndexOrThrow(_stmt, "actionObjectType")
        val _columnIndexOfActionObjectDisplayText: Int = getColumnIndexOrThrow(_stmt, "actionObjectDisplayText")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfUnread: Int = getColumnIndexOrThrow(_stmt, "unread")
        val _columnIndexOfReadAt: Int = getColumnIndexOrThrow(_stmt, "readAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfActorCount: Int = getColumnIndexOrThrow(_stmt, "actorCount")
        val _columnIndexOfIsAggregated: Int = getColumnIndexOrThrow(_stmt, "isAggregated")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfRecentActors: Int = getColumnIndexOrThrow(_stmt, "recentActors")
        val _columnIndexOfActionObjectInfo: Int = getColumnIndexOrThrow(_stmt, "actionObjectInfo")
        val _columnIndexOfExtraData: Int = getColumnIndexOrThrow(_stmt, "extraData")
        val _columnIndexOfNotificationData: Int = getColumnIndexOrThrow(_stmt, "notificationData")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        // No matching rows gives an empty list, never null.
        val _result: MutableList<NotificationEntity> = mutableListOf()
        // step returns true once per row and false after the last, ending the loop.
        while (_stmt.step()) {
          val _item: NotificationEntity
          val _tmpId: String
          // Columns mapped to non-null properties are read with getText without an isNull check.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOwnerUserId: String
          _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
          val _tmpRecipientId: String
          _tmpRecipientId = _stmt.getText(_columnIndexOfRecipientId)
          val _tmpRecipientUsername: String
          _tmpRecipientUsername = _stmt.getText(_columnIndexOfRecipientUsername)
          // Nullable columns are checked with isNull first, so a SQL NULL becomes null instead of
          // being read as text.
          val _tmpActorId: String?
          if (_stmt.isNull(_columnIndexOfActorId)) {
            _tmpActorId = null
          } else {
            _tmpActorId = _stmt.getText(_columnIndexOfActorId)
          }
          val _tmpActorUsername: String?
          if (_stmt.isNull(_columnIndexOfActorUsername)) {
            _tmpActorUsername = null
          } else {
            _tmpActorUsername = _stmt.getText(_columnIndexOfActorUsername)
          }
          val _tmpActorFullName: String?
          if (_stmt.isNull(_columnIndexOfActorFullName)) {
            _tmpActorFullName = null
          } else {
            _tmpActorFullName = _stmt.getText(_columnIndexOfActorFullName)
          }
          val _tmpActorAvatarUrl: String?
          if (_stmt.isNull(_columnIndexOfActorAvatarUrl)) {
            _tmpActorAvatarUrl = null
          } else {
            _tmpActorAvatarUrl = _stmt.getText(_columnIndexOfActorAvatarUrl)
          }
          val _tmpActorIsVerified: Boolean
          val _tmp: Int
          // Any non-zero stored value decodes to true, so 1 gives true, 0 gives false, and a stray
          // 2 would also give true.
          _tmp = _stmt.getLong(_columnIndexOfActorIsVerified).toInt()
          _tmpActorIsVerified = _tmp != 0
          val _tmpActorIsPrivate: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfActorIsPrivate).toInt()
          _tmpActorIsPrivate = _tmp_1 != 0
          val _tmpVerb: String
          _tmpVerb = _stmt.getText(_columnIndexOfVerb)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpTargetId: String?
          if (_stmt.isNull(_columnIndexOfTargetId)) {
            _tmpTargetId = null
          } else {
            _tmpTargetId = _stmt.getText(_columnIndexOfTargetId)
          }
          val _tmpTargetType: String?
          if (_stmt.isNull(_columnIndexOfTargetType)) {
            _tmpTargetType = null
          } else {
            _tmpTargetType = _stmt.getText(_columnIndexOfTargetType)
          }
          val _tmpTargetDisplayText: String?
          if (_stmt.isNull(_columnIndexOfTargetDisplayText)) {
            _tmpTargetDisplayText = null
          } else {
            _tmpTargetDisplayText = _stmt.getText(_columnIndexOfTargetDisplayText)
          }
          val _tmpActionObjectId: String?
          if (_stmt.isNull(_columnIndexOfActionObjectId)) {
            _tmpActionObjectId = null
          } else {
            _tmpActionObjectId = _stmt.getText(_columnIndexOfActionObjectId)
          }
          val _tmpActionObjectType: String?
          if (_stmt.isNull(_columnIndexOfActionObjectType)) {
            _tmpActionObjectType = null
          } else {
            _tmpActionObjectType = _stmt.getText(_columnIndexOfActionObjectType)
          }
          val _tmpActionObjectDisplayText: String?
          if (_stmt.isNull(_columnIndexOfActionObjectDisplayText)) {
            _tmpActionObjectDisplayText = null
          } else {
            _tmpActionObjectDisplayText = _stmt.getText(_columnIndexOfActionObjectDisplayText)
          }
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpUnread: Boolean
          val _tmp_2: Int
          // unread uses the same decoding; rows written by this DAO only ever hold 0 or 1 here.
          _tmp_2 = _stmt.getLong(_columnIndexOfUnread).toInt()
          _tmpUnread = _tmp_2 != 0
          val _tmpReadAt: String?
          if (_stmt.isNull(_columnIndexOfReadAt)) {
            _tmpReadAt = null
          } else {
            _tmpReadAt = _stmt.getText(_columnIndexOfReadAt)
          }
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: String
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          val _tmpActorCount: Int
          // toInt keeps only the low 32 bits of the stored Long, so values written from an Int
          // always round-trip exactly.
          _tmpActorCount = _stmt.getLong(_columnIndexOfActorCount).toInt()
          val _tmpIsAggregated: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsAggregated).toInt()
          _tmpIsAggregated = _tmp_3 != 0
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpRecentActors: String?
          if (_stmt.isNull(_columnIndexOfRecentActors)) {
            _tmpRecentActors = null
          } else {
            _tmpRecentActors = _stmt.getText(_columnIndexOfRecentActors)
          }
          val _tmpActionObjectInfo: String?
          if (_stmt.isNull(_columnIndexOfActionObjectInfo)) {
            _tmpActionObjectInfo = null
          } else {
            _tmpActionObjectInfo = _stmt.getText(_columnIndexOfActionObjectInfo)
          }
          val _tmpExtraData: String?
          if (_stmt.isNull(_columnIndexOfExtraData)) {
            _tmpExtraData = null
          } else {
            _tmpExtraData = _stmt.getText(_columnIndexOfExtraData)
          }
          val _tmpNotificationData: String?
          if (_stmt.isNull(_columnIndexOfNotificationData)) {
            _tmpNotificationData = null
          } else {
            _tmpNotificationData = _stmt.getText(_columnIndexOfNotificationData)
          }
          val _tmpCachedAt: Long
          // cachedAt is read as a full Long with no narrowing.
          _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
          // Arguments are passed by position, so their order must match the NotificationEntity
          // constructor parameter order; all 31 columns are used.
          _item = NotificationEntity(_tmpId,_tmpOwnerUserId,_tmpRecipientId,_tmpRecipientUsername,_tmpActorId,_tmpActorUsername,_tmpActorFullName,_tmpActorAvatarUrl,_tmpActorIsVerified,_tmpActorIsPrivate,_tmpVerb,_tmpDescription,_tmpTargetId,_tmpTargetType,_tmpTargetDisplayText,_tmpActionObjectId,_tmpActionObjectType,_tmpActionObjectDisplayText,_tmpLevel,_tmpUnread,_tmpReadAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpActorCount,_tmpIsAggregated,_tmpMessage,_tmpRecentActors,_tmpActionObjectInfo,_tmpExtraData,_tmpNotificationData,_tmpCachedAt)
          _result.add(_item)
        }
        // The list is the block's value, which createFlow emits to the collector.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs read-only without a transaction and returns null when no row matches the owner and id
   * pair.
   */
  public override suspend fun getNotificationById(ownerUserId: String, notificationId: String): NotificationEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM notifications WHERE ownerUserId = ? AND id = ?"
    // Statement lifetime follows the same prepare and finally-close rule as the other methods.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, ownerUserId)
      _argIndex = 2
      _stmt.bindText(_argIndex, notificationId)
      // Column indices are resolved by name, the same way as in getAllNotifications.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
      val _columnIndexOfRecipientId: Int = getColumnIndexOrThrow(_stmt, "recipientId")
      val _columnIndexOfRecipientUsername: Int = getColumnIndexOrThrow(_stmt, "recipientUsername")
      val _columnIndexOfActorId: Int = getColumnIndexOrThrow(_stmt, "actorId")
      val _columnIndexOfActorUsername: Int = getColumnIndexOrThrow(_stmt, "actorUsername")
      val _columnIndexOfActorFullName: Int = getColumnIndexOrThrow(_stmt, "actorFullName")
      val _columnIndexOfActorAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "actorAvatarUrl")
      val _columnIndexOfActorIsVerified: Int = getColumnIndexOrThrow(_stmt, "actorIsVerified")
      val _columnIndexOfActorIsPrivate: Int = getColumnIndexOrThrow(_stmt, "actorIsPrivate")
      val _columnIndexOfVerb: Int = getColumnIndexOrThrow(_stmt, "verb")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(_stmt, "targetId")
      val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(_stmt, "targetType")
      val _columnIndexOfTargetDisplayText: Int = getColumnIndexOrThrow(_stmt, "targetDisplayText")
      val _columnIndexOfActionObjectId: Int = getColumnIndexOrThrow(_stmt, "actionObjectId")
      val _columnIndexOfActionObjectType: Int = getColumnIndexOrThrow(_stmt, "actionObjectType")
      val _columnIndexOfActionObjectDisplayText: Int = getColumnIndexOrThrow(_stmt, "actionObjectDisplayText")
      val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
      val _columnIndexOfUnread: Int = getColumnIndexOrThrow(_stmt, "unread")
      val _columnIndexOfReadAt: Int = getColumnIndexOrThrow(_stmt, "readAt")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfActorCount: Int = getColumnIndexOrThrow(_stmt, "actorCount")
      val _columnIndexOfIsAggregated: Int = getColumnIndexOrThrow(_stmt, "isAggregated")
      val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
      val _columnIndexOfRecentActors: Int = getColumnIndexOrThrow(_stmt, "recentActors")
      val _columnIndexOfActionObjectInfo: Int = getColumnIndexOrThrow(_stmt, "actionObjectInfo")
      val _columnIndexOfExtraData: Int = getColumnIndexOrThrow(_stmt, "extraData")
      val _columnIndexOfNotificationData: Int = getColumnIndexOrThrow(_stmt, "notificationData")
      val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
      val _result: NotificationEntity?
      if (_stmt.step()) {
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpOwnerUserId: String
        _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
        val _tmpRecipientId: String
        _tmpRecipientId = _stmt.getText(_columnIndexOfRecipientId)
        val _tmpRecipientUsername: String
        _tmpRecipientUsername = _stmt.getText(_columnIndexOfRecipientUsername)
        val _tmpActorId: String?
        if (_stmt.isNull(_columnIndexOfActorId)) {
          _tmpActorId = null
        } else {
          _tmpActorId = _stmt.getText(_columnIndexOfActorId)
        }
        val _tmpActorUsername: String?
        if (_stmt.isNull(_columnIndexOfActorUsername)) {
          _tmpActorUsername = null
        } else {
          _tmpActorUsername = _stmt.getText(_columnIndexOfActorUsername)
        }
        val _tmpActorFullName: String?
        if (_stmt.isNull(_columnIndexOfActorFullName)) {
          _tmpActorFullName = null
        } else {
          _tmpActorFullName = _stmt.getText(_columnIndexOfActorFullName)
        }
        val _tmpActorAvatarUrl: String?
        if (_stmt.isNull(_columnIndexOfActorAvatarUrl)) {
          _tmpActorAvatarUrl = null
        } else {
          _tmpActorAvatarUrl = _stmt.getText(_columnIndexOfActorAvatarUrl)
        }
        val _tmpActorIsVerified: Boolean
        val _tmp: Int
        // Booleans decode with != 0, exactly as in the list query.
        _tmp = _stmt.getLong(_columnIndexOfActorIsVerified).toInt()
        _tmpActorIsVerified = _tmp != 0
        val _tmpActorIsPrivate: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfActorIsPrivate).toInt()
        _tmpActorIsPrivate = _tmp_1 != 0
        val _tmpVerb: String
        _tmpVerb = _stmt.getText(_columnIndexOfVerb)
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpTargetId: String?
        if (_stmt.isNull(_columnIndexOfTargetId)) {
          _tmpTargetId = null
        } else {
          _tmpTargetId = _stmt.getText(_columnIndexOfTargetId)
        }
        val _tmpTargetType: String?
        if (_stmt.isNull(_columnIndexOfTargetType)) {
          _tmpTargetType = null
        } else {
          _tmpTargetType = _stmt.getText(_columnIndexOfTargetType)
        }
        val _tmpTargetDisplayText: String?
        if (_stmt.isNull(_columnIndexOfTargetDisplayText)) {
          _tmpTargetDisplayText = null
        } else {
          _tmpTargetDisplayText = _stmt.getText(_columnIndexOfTargetDisplayText)
        }
        val _tmpActionObjectId: String?
        if (_stmt.isNull(_columnIndexOfActionObjectId)) {
          _tmpActionObjectId = null
        } else {
          _tmpActionObjectId = _stmt.getText(_columnIndexOfActionObjectId)
        }
        val _tmpActionObjectType: String?
        if (_stmt.isNull(_columnIndexOfActionObjectType)) {
          _tmpActionObjectType = null
        } else {
          _tmpActionObjectType = _stmt.getText(_columnIndexOfActionObjectType)
        }
        val _tmpActionObjectDisplayText: String?
        if (_stmt.isNull(_columnIndexOfActionObjectDisplayText)) {
          _tmpActionObjectDisplayText = null
        } else {
          _tmpActionObjectDisplayText = _stmt.getText(_columnIndexOfActionObjectDisplayText)
        }
        val _tmpLevel: String
        _tmpLevel = _stmt.getText(_columnIndexOfLevel)
        val _tmpUnread: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfUnread).toInt()
        _tmpUnread = _tmp_2 != 0
        val _tmpReadAt: String?
        if (_stmt.isNull(_columnIndexOfReadAt)) {
          _tmpReadAt = null
        } else {
          _tmpReadAt = _stmt.getText(_columnIndexOfReadAt)
        }
        val _tmpCreatedAt: String
        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: String
        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
        val _tmpActorCount: Int
        _tmpActorCount = _stmt.getLong(_columnIndexOfActorCount).toInt()
        val _tmpIsAggregated: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsAggregated).toInt()
        _tmpIsAggregated = _tmp_3 != 0
        val _tmpMessage: String
        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
        val _tmpRecentActors: String?
        if (_stmt.isNull(_columnIndexOfRecentActors)) {
          _tmpRecentActors = null
        } else {
          _tmpRecentActors = _stmt.getText(_columnIndexOfRecentActors)
        }
        val _tmpActionObjectInfo: String?
        if (_stmt.isNull(_columnIndexOfActionObjectInfo)) {
          _tmpActionObjectInfo = null
        } else {
          _tmpActionObjectInfo = _stmt.getText(_columnIndexOfActionObjectInfo)
        }
        val _tmpExtraData: String?
        if (_stmt.isNull(_columnIndexOfExtraData)) {
          _tmpExtraData = null
        } else {
          _tmpExtraData = _stmt.getText(_columnIndexOfExtraData)
        }
        val _tmpNotificationData: String?
        if (_stmt.isNull(_columnIndexOfNotificationData)) {
          _tmpNotificationData = null
        } else {
          _tmpNotificationData = _stmt.getText(_columnIndexOfNotificationData)
        }
        val _tmpCachedAt: Long
        _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
        // Built with the same positional argument order as in getAllNotifications; both places
        // must change together.
        _result = NotificationEntity(_tmpId,_tmpOwnerUserId,_tmpRecipientId,_tmpRecipientUsername,_tmpActorId,_tmpActorUsername,_tmpActorFullName,_tmpActorAvatarUrl,_tmpActorIsVerified,_tmpActorIsPrivate,_tmpVerb,_tmpDescription,_tmpTargetId,_tmpTargetType,_tmpTargetDisplayText,_tmpActionObjectId,_tmpActionObjectType,_tmpActionObjectDisplayText,_tmpLevel,_tmpUnread,_tmpReadAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpActorCount,_tmpIsAggregated,_tmpMessage,_tmpRecentActors,_tmpActionObjectInfo,_tmpExtraData,_tmpNotificationData,_tmpCachedAt)
      } else {
        // No row means the notification is absent for this owner, reported as null rather than an
        // exception.
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts the owner's rows whose unread flag is 1, matching the value bind writes for true.
   */
  public override suspend fun getUnreadCount(ownerUserId: String): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM notifications WHERE ownerUserId = ? AND unread = 1"
    // Prepared and closed per call like the other reads.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, ownerUserId)
      val _result: Int
      // COUNT(*) yields one row even when nothing matches, so the first step normally succeeds
      // with 0; the else branch returns 0 if no row comes back.
      if (_stmt.step()) {
        val _tmp: Int
        // Column 0 is the only column in the result, the count itself, narrowed from Long to Int.
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts all rows of the owner regardless of read state; the result is 0 when the owner has
   * none.
   */
  public override suspend fun getTotalCount(ownerUserId: String): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM notifications WHERE ownerUserId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, ownerUserId)
      val _result: Int
      // Same one-row COUNT handling as getUnreadCount, with 0 as the fallback.
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because no type converter is needed: every field binds directly as
     * text or integer, as the insert adapter shows.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
