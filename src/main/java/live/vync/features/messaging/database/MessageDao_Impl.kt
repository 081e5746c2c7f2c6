/*
 * Maps MessageEntity objects to and from rows of the messages table through Room's SQLite driver
 * API, and every read, update and delete here is limited to one ownerUserId. Writes go through
 * three statement adapters built once in init: an insert that skips conflicting rows, an update
 * that finds a row by id and ownerUserId, and an upsert that pairs a plain insert with a plain
 * update. The suspending writes get a connection from performSuspending inside a write
 * transaction. The Flow-returning reads are built with createFlow and run again whenever a watched
 * table changes. deleteMessage only sets isDeleted, so the list queries filter on isDeleted = 0,
 * while getMessageById and getLastMessage do not.
 */
package live.vync.features.messaging.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow
import androidx.room.util.getColumnIndexOrThrow
import kotlin.reflect.KClass

/**
 * Implements MessageDao over one RoomDatabase. The only state is the database handle and three
 * adapters set once in init. Each query method prepares its own statement on the connection Room
 * passes to its block and closes that statement before returning.
 */
public class MessageDao_Impl(
  __db: RoomDatabase,
) : MessageDao {
  /**
   * Database handle passed to every performSuspending and createFlow call. It supplies the
   * connections and the table-change tracking that makes the Flows re-run.
   */
  private val __db: RoomDatabase

  /**
   * Adapter behind insertMessage and insertMessages. Its INSERT OR IGNORE means that when a row
   * with the same key already exists, the stored row is left untouched and the new entity is
   * dropped without an error.
   */
  private val __insertAdapterOfMessageEntity: EntityInsertAdapter<MessageEntity>

  /**
   * Adapter behind updateMessage. It writes all 24 columns of the row matched by id and
   * ownerUserId, and it never creates a row that is not already there.
   */
  private val __updateAdapterOfMessageEntity: EntityDeleteOrUpdateAdapter<MessageEntity>

  /**
   * Adapter behind upsertMessage and upsertMessages. Room's EntityUpsertAdapter first runs its
   * insert part and, when that fails on a unique constraint, runs its update part for the same
   * entity.
   */
  private val __upsertAdapterOfMessageEntity: EntityUpsertAdapter<MessageEntity>
  init {
    // The handle is assigned before the adapters are built, so every field is set by the time the
    // constructor returns.
    this.__db = __db
    // Anonymous subclass: Room calls createQuery to get the SQL text and calls bind to fill the
    // placeholders for each entity passed to insert.
    this.__insertAdapterOfMessageEntity = object : EntityInsertAdapter<MessageEntity>() {
      // The 24 column names and the 24 placeholders must stay in the same order as the bind
      // indexes below. Adding a column to MessageEntity means adding a name, a ? and a bind call
      // at the next index, here and in the three other adapters.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `messages` (`id`,`ownerUserId`,`conversationId`,`senderId`,`encryptedContent`,`messageType`,`status`,`metadata`,`encryptionIv`,`encryptionPublicKey`,`encryptionMessageNumber`,`replyToId`,`isEdited`,`isDeleted`,`createdAt`,`updatedAt`,`senderUsername`,`senderFullName`,`senderAvatarUrl`,`senderIsVerified`,`cachedAt`,`sessionId`,`keyVersion`,`replyToSnapshot`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills placeholders 1 to 24 from the entity in column order. Nullable fields go through
      // bindNull, so SQL NULL is stored rather than the text null, while non-null text fields are
      // bound directly.
      protected override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
        // Position 1 is id and position 2 is ownerUserId, the pair the update adapters below use
        // to find a row.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.ownerUserId)
        statement.bindText(3, entity.conversationId)
        statement.bindText(4, entity.senderId)
        statement.bindText(5, entity.encryptedContent)
        statement.bindText(6, entity.messageType)
        // The local copy of a nullable property lets the compiler smart-cast it to String in the
        // else branch. The same null-or-value pattern repeats for each nullable column below.
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpStatus)
        }
        val _tmpMetadata: String? = entity.metadata
        if (_tmpMetadata == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpMetadata)
        }
        val _tmpEncryptionIv: String? = entity.encryptionIv
        if (_tmpEncryptionIv == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEncryptionIv)
        }
        val _tmpEncryptionPublicKey: String? = entity.encryptionPublicKey
        if (_tmpEncryptionPublicKey == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpEncryptionPublicKey)
        }
        // The nullable Int is widened with toLong because SQLiteStatement binds only 64-bit
        // integers. Null becomes SQL NULL, not 0.
        val _tmpEncryptionMessageNumber: Int? = entity.encryptionMessageNumber
        if (_tmpEncryptionMessageNumber == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpEncryptionMessageNumber.toLong())
        }
        val _tmpReplyToId: String? = entity.replyToId
        if (_tmpReplyToId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpReplyToId)
        }
        // SQLite has no boolean type, so flags are stored as the integers 1 and 0. The readers
        // below turn any nonzero value back into true.
        val _tmp: Int = if (entity.isEdited) 1 else 0
        statement.bindLong(13, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
        statement.bindText(15, entity.createdAt)
        statement.bindText(16, entity.updatedAt)
        statement.bindText(17, entity.senderUsername)
        statement.bindText(18, entity.senderFullName)
        val _tmpSenderAvatarUrl: String? = entity.senderAvatarUrl
        if (_tmpSenderAvatarUrl == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpSenderAvatarUrl)
        }
        val _tmp_2: Int = if (entity.senderIsVerified) 1 else 0
        statement.bindLong(20, _tmp_2.toLong())
        // cachedAt is a non-null Long, so it binds straight to an integer column with no
        // conversion and no null check.
        statement.bindLong(21, entity.cachedAt)
        val _tmpSessionId: String? = entity.sessionId
        if (_tmpSessionId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpSessionId)
        }
        val _tmpKeyVersion: Int? = entity.keyVersion
        if (_tmpKeyVersion == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpKeyVersion.toLong())
        }
        val _tmpReplyToSnapshot: String? = entity.replyToSnapshot
        if (_tmpReplyToSnapshot == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpReplyToSnapshot)
        }
      }
    }
    // Object-literal adapter used only by updateMessage. Its handle call runs one UPDATE for the
    // entity it is given.
    this.__updateAdapterOfMessageEntity = object : EntityDeleteOrUpdateAdapter<MessageEntity>() {
      // UPDATE OR ABORT: if the new values break a constraint, the statement is aborted and the
      // exception reaches the caller. Because updateMessage runs in a transaction, that
      // transaction's changes are rolled back.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `messages` SET `id` = ?,`ownerUserId` = ?,`conversationId` = ?,`senderId` = ?,`encryptedContent` = ?,`messageType` = ?,`status` = ?,`metadata` = ?,`encryptionIv` = ?,`encryptionPublicKey` = ?,`encryptionMessageNumber` = ?,`replyToId` = ?,`isEdited` = ?,`isDeleted` = ?,`createdAt` = ?,`updatedAt` = ?,`senderUsername` = ?,`senderFullName` = ?,`senderAvatarUrl` = ?,`senderIsVerified` = ?,`cachedAt` = ?,`sessionId` = ?,`keyVersion` = ?,`replyToSnapshot` = ? WHERE `id` = ? AND `ownerUserId` = ?"

      // Binds the same 24 SET values as the insert adapter, in the same order, and then two more
      // for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.ownerUserId)
        statement.bindText(3, entity.conversationId)
        statement.bindText(4, entity.senderId)
        statement.bindText(5, entity.encryptedContent)
        statement.bindText(6, entity.messageType)
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpStatus)
        }
        val _tmpMetadata: String? = entity.metadata
        if (_tmpMetadata == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpMetadata)
        }
        val _tmpEncryptionIv: String? = entity.encryptionIv
        if (_tmpEncryptionIv == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEncryptionIv)
        }
        val _tmpEncryptionPublicKey: String? = entity.encryptionPublicKey
        if (_tmpEncryptionPublicKey == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpEncryptionPublicKey)
        }
        val _tmpEncryptionMessageNumber: Int? = entity.encryptionMessageNumber
        if (_tmpEncryptionMessageNumber == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpEncryptionMessageNumber.toLong())
        }
        val _tmpReplyToId: String? = entity.replyToId
        if (_tmpReplyToId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpReplyToId)
        }
        val _tmp: Int = if (entity.isEdited) 1 else 0
        statement.bindLong(13, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
        statement.bindText(15, entity.createdAt)
        statement.bindText(16, entity.updatedAt)
        statement.bindText(17, entity.senderUsername)
        statement.bindText(18, entity.senderFullName)
        val _tmpSenderAvatarUrl: String? = entity.senderAvatarUrl
        if (_tmpSenderAvatarUrl == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpSenderAvatarUrl)
        }
        val _tmp_2: Int = if (entity.senderIsVerified) 1 else 0
        statement.bindLong(20, _tmp_2.toLong())
        statement.bindLong(21, entity.cachedAt)
        val _tmpSessionId: String? = entity.sessionId
        if (_tmpSessionId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpSessionId)
        }
        val _tmpKeyVersion: Int? = entity.keyVersion
        if (_tmpKeyVersion == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpKeyVersion.toLong())
        }
        val _tmpReplyToSnapshot: String? = entity.replyToSnapshot
        if (_tmpReplyToSnapshot == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpReplyToSnapshot)
        }
        // Positions 25 and 26 are the WHERE id and ownerUserId. They come from the same entity as
        // positions 1 and 2, so the SET writes the key columns back with their current values and
        // the row keeps its key.
        statement.bindText(25, entity.id)
        statement.bindText(26, entity.ownerUserId)
      }
    }
    // The insert part of the upsert uses plain INSERT with no OR IGNORE, so a duplicate key throws
    // a constraint exception. That exception is what lets EntityUpsertAdapter notice the conflict
    // and switch to the update part.
    this.__upsertAdapterOfMessageEntity = EntityUpsertAdapter<MessageEntity>(object :
        EntityInsertAdapter<MessageEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `messages` (`id`,`ownerUserId`,`conversationId`,`senderId`,`encryptedContent`,`messageType`,`status`,`metadata`,`encryptionIv`,`encryptionPublicKey`,`encryptionMessageNumber`,`replyToId`,`isEdited`,`isDeleted`,`createdAt`,`updatedAt`,`senderUsername`,`senderFullName`,`senderAvatarUrl`,`senderIsVerified`,`cachedAt`,`sessionId`,`keyVersion`,`replyToSnapshot`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Same binding as the insert adapter above. The two must stay in step with each other and
      // with the column list in createQuery.
      protected override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.ownerUserId)
        statement.bindText(3, entity.conversationId)
        statement.bindText(4, entity.senderId)
        statement.bindText(5, entity.encryptedContent)
        statement.bindText(6, entity.messageType)
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpStatus)
        }
        val _tmpMetadata: String? = entity.metadata
        if (_tmpMetadata == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpMetadata)
        }
        val _tmpEncryptionIv: String? = entity.encryptionIv
        if (_tmpEncryptionIv == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEncryptionIv)
        }
        val _tmpEncryptionPublicKey: String? = entity.encryptionPublicKey
        if (_tmpEncryptionPublicKey == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpEncryptionPublicKey)
        }
        val _tmpEncryptionMessageNumber: Int? = entity.encryptionMessageNumber
        if (_tmpEncryptionMessageNumber == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpEncryptionMessageNumber.toLong())
        }
        val _tmpReplyToId: String? = entity.replyToId
        if (_tmpReplyToId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpReplyToId)
        }
        val _tmp: Int = if (entity.isEdited) 1 else 0
        statement.bindLong(13, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
        statement.bindText(15, entity.createdAt)
        statement.bindText(16, entity.updatedAt)
        statement.bindText(17, entity.senderUsername)
        statement.bindText(18, entity.senderFullName)
        val _tmpSenderAvatarUrl: String? = entity.senderAvatarUrl
        if (_tmpSenderAvatarUrl == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpSenderAvatarUrl)
        }
        val _tmp_2: Int = if (entity.senderIsVerified) 1 else 0
        statement.bindLong(20, _tmp_2.toLong())
        statement.bindLong(21, entity.cachedAt)
        val _tmpSessionId: String? = entity.sessionId
        if (_tmpSessionId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpSessionId)
        }
        val _tmpKeyVersion: Int? = entity.keyVersion
        if (_tmpKeyVersion == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpKeyVersion.toLong())
        }
        val _tmpReplyToSnapshot: String? = entity.replyToSnapshot
        if (_tmpReplyToSnapshot == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpReplyToSnapshot)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<MessageEntity>() {
      // The update part also matches by id and ownerUserId. With no OR clause it uses SQLite's
      // default conflict handling, which aborts the statement on a constraint violation.
      protected override fun createQuery(): String =
          "UPDATE `messages` SET `id` = ?,`ownerUserId` = ?,`conversationId` = ?,`senderId` = ?,`encryptedContent` = ?,`messageType` = ?,`status` = ?,`metadata` = ?,`encryptionIv` = ?,`encryptionPublicKey` = ?,`encryptionMessageNumber` = ?,`replyToId` = ?,`isEdited` = ?,`isDeleted` = ?,`createdAt` = ?,`updatedAt` = ?,`senderUsername` = ?,`senderFullName` = ?,`senderAvatarUrl` = ?,`senderIsVerified` = ?,`cachedAt` = ?,`sessionId` = ?,`keyVersion` = ?,`replyToSnapshot` = ? WHERE `id` = ? AND `ownerUserId` = ?"

      // The same 24 SET bindings as the other adapters, followed by the two WHERE values.
      protected override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.ownerUserId)
        statement.bindText(3, entity.conversationId)
        statement.bindText(4, entity.senderId)
        statement.bindText(5, entity.encryptedContent)
        statement.bindText(6, entity.messageType)
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpStatus)
        }
        val _tmpMetadata: String? = entity.metadata
        if (_tmpMetadata == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpMetadata)
        }
        val _tmpEncryptionIv: String? = entity.encryptionIv
        if (_tmpEncryptionIv == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEncryptionIv)
        }
        val _tmpEncryptionPublicKey: String? = entity.encryptionPublicKey
        if (_tmpEncryptionPublicKey == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpEncryptionPublicKey)
        }
        val _tmpEncryptionMessageNumber: Int? = entity.encryptionMessageNumber
        if (_tmpEncryptionMessageNumber == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpEncryptionMessageNumber.toLong())
        }
        val _tmpReplyToId: String? = entity.replyToId
        if (_tmpReplyToId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpReplyToId)
        }
        val _tmp: Int = if (entity.isEdited) 1 else 0
        statement.bindLong(13, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
        statement.bindText(15, entity.createdAt)
        statement.bindText(16, entity.updatedAt)
        statement.bindText(17, entity.senderUsername)
        statement.bindText(18, entity.senderFullName)
        val _tmpSenderAvatarUrl: String? = entity.senderAvatarUrl
        if (_tmpSenderAvatarUrl == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpSenderAvatarUrl)
        }
        val _tmp_2: Int = if (entity.senderIsVerified) 1 else 0
        statement.bindLong(20, _tmp_2.toLong())
        statement.bindLong(21, entity.cachedAt)
        val _tmpSessionId: String? = entity.sessionId
        if (_tmpSessionId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpSessionId)
        }
        val _tmpKeyVersion: Int? = entity.keyVersion
        if (_tmpKeyVersion == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpKeyVersion.toLong())
        }
        val _tmpReplyToSnapshot: String? = entity.replyToSnapshot
        if (_tmpReplyToSnapshot == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpReplyToSnapshot)
        }
        // The WHERE values are again the entity's own id and ownerUserId. So an upsert for owner A
        // never overwrites the copy of the same message id stored for owner B.
        statement.bindText(25, entity.id)
        statement.bindText(26, entity.ownerUserId)
      }
    })
  }

  /**
   * Runs the insert in a write transaction (read-only false, transaction true). A message already
   * stored under the same key keeps its old values, so this call cannot refresh a cached message.
   */
  public override suspend fun insertMessage(message: MessageEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMessageEntity.insert(_connection, message)
  }

  /**
   * The whole list is written in one transaction. Entities whose key conflicts are skipped one by
   * one while the rest are inserted, and an empty list writes nothing.
   */
  public override suspend fun insertMessages(messages: List<MessageEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMessageEntity.insert(_connection, messages)
  }

  /**
   * Inserts the message, or, when its key already exists, overwrites every column of the stored
   * row with the entity's values, including isDeleted and updatedAt, with no check of which copy
   * is newer.
   */
  public override suspend fun upsertMessage(message: MessageEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfMessageEntity.upsert(_connection, message)
  }

  /**
   * List form of upsertMessage, run in one transaction. If any entity fails for a reason other
   * than the key conflict, the exception ends the transaction and none of the list is kept.
   */
  public override suspend fun upsertMessages(messages: List<MessageEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfMessageEntity.upsert(_connection, messages)
  }

  /**
   * The row count from handle is not returned, so the caller cannot tell whether a row matched. A
   * message that is not yet stored stays absent.
   */
  public override suspend fun updateMessage(message: MessageEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMessageEntity.handle(_connection, message)
  }

  /**
   * Conditional write: it overwrites a stored message only when the incoming updatedAt is greater
   * than the stored one, so an older copy arriving late cannot replace a newer edit. It never
   * inserts; when no row has this ownerUserId and id, nothing changes.
   */
  public override suspend fun updateMessageIfNewer(
    ownerUserId: String,
    id: String,
    conversationId: String,
    senderId: String,
    encryptedContent: String,
    messageType: String,
    status: String?,
    metadata: String?,
    encryptionIv: String?,
    encryptionPublicKey: String?,
    encryptionMessageNumber: Int?,
    replyToId: String?,
    isEdited: Boolean,
    isDeleted: Boolean,
    createdAt: String,
    updatedAt: String,
    senderUsername: String,
    senderFullName: String,
    senderAvatarUrl: String?,
    senderIsVerified: Boolean,
    sessionId: String?,
    keyVersion: Int?,
    cachedAt: Long,
  ): Unit = performSuspending(__db, false, true, fun(_connection: SQLiteConnection): Unit {
        // updatedAt values are TEXT, so < compares them character by character: '10' sorts before
        // '9', and the test matches time order only when both strings share one fixed-width
        // format. Equal strings fail the test, so replaying the same version is a no-op. id,
        // ownerUserId and replyToSnapshot are not in the SET list and keep their stored values.
        val _sql: String = """
        UPDATE messages SET
            conversationId = ?,
            senderId = ?,
            encryptedContent = ?,
            messageType = ?,
            status = ?,
            metadata = ?,
            encryptionIv = ?,
            encryptionPublicKey = ?,
            encryptionMessageNumber = ?,
            replyToId = ?,
            isEdited = ?,
            isDeleted = ?,
            createdAt = ?,
            updatedAt = ?,
            senderUsername = ?,
            senderFullName = ?,
            senderAvatarUrl = ?,
            senderIsVerified = ?,
            sessionId = ?,
            keyVersion = ?,
            cachedAt = ?
        WHERE ownerUserId = ? AND id = ? AND (updatedAt < ? OR updatedAt IS NULL)
    """
        // Prepared on the connection Room passes into the transaction. The try/finally below
        // closes it even when a bind or the step throws.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Bind positions here follow this SQL, not the entity's column order: conversationId is
          // 1 and cachedAt is 21, the last SET value.
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, conversationId)
          _argIndex = 2
          _stmt.bindText(_argIndex, senderId)
          _argIndex = 3
          _stmt.bindText(_argIndex, encryptedContent)
          _argIndex = 4
          _stmt.bindText(_argIndex, messageType)
          _argIndex = 5
          if (status == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, status)
          }
          _argIndex = 6
          if (metadata == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, metadata)
          }
          _argIndex = 7
          if (encryptionIv == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, encryptionIv)
          }
          _argIndex = 8
          if (encryptionPublicKey == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, encryptionPublicKey)
          }
          _argIndex = 9
          if (encryptionMessageNumber == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindLong(_argIndex, encryptionMessageNumber.toLong())
          }
          _argIndex = 10
          if (replyToId == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, replyToId)
          }
          _argIndex = 11
          val _tmp: Int = if (isEdited) 1 else 0
          _stmt.bindLong(_argIndex, _tmp.toLong())
          _argIndex = 12
          val _tmp_1: Int = if (isDeleted) 1 else 0
          _stmt.bindLong(_argIndex, _tmp_1.toLong())
          _argIndex = 13
          _stmt.bindText(_argIndex, createdAt)
          _argIndex = 14
          // updatedAt is bound twice: at 14 as the new value and at 24 as the bound for the WHERE
          // comparison.
          _stmt.bindText(_argIndex, updatedAt)
          _argIndex = 15
          _stmt.bindText(_argIndex, senderUsername)
          _argIndex = 16
          _stmt.bindText(_argIndex, senderFullName)
          _argIndex = 17
          if (senderAvatarUrl == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, senderAvatarUrl)
          }
          _argIndex = 18
          val _tmp_2: Int = if (senderIsVerified) 1 else 0
          _stmt.bindLong(_argIndex, _tmp_2.toLong())
          _argIndex = 19
          if (sessionId == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, sessionId)
          }
          _argIndex = 20
          if (keyVersion == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindLong(_argIndex, keyVersion.toLong())
          }
          _argIndex = 21
          _stmt.bindLong(_argIndex, cachedAt)
          // Positions 22 and 23 follow the WHERE clause order, ownerUserId before id. Swapping
          // them would match no row, because the id would be compared against ownerUserId.
          _argIndex = 22
          _stmt.bindText(_argIndex, ownerUserId)
          _argIndex = 23
          _stmt.bindText(_argIndex, id)
          // The same updatedAt again. With stored 'B' and incoming 'C', the row is updated; with
          // stored 'C' and incoming 'B', it is skipped; with both 'C', it is skipped.
          _argIndex = 24
          _stmt.bindText(_argIndex, updatedAt)
          // A single step runs the UPDATE; there is no result row to read.
          _stmt.step()
        } finally {
          // Closing in finally means a failed bind or step does not leave the prepared statement
          // open on the connection.
          _stmt.close()
        }
      })

  /**
   * Soft delete: the row stays and only isDeleted becomes 1. The list queries hide it, while
   * getMessageById and getLastMessage still return it with isDeleted true. A later upsert of the
   * same message with isDeleted false brings it back.
   */
  public override suspend fun deleteMessage(ownerUserId: String, messageId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE messages SET isDeleted = 1 WHERE ownerUserId = ? AND id = ?"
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

  /**
   * Hard delete: removes every row of the conversation for this owner, soft-deleted ones included,
   * and leaves other owners' copies of the conversation in place. Flows that watch messages re-run
   * afterwards.
   */
  public override suspend fun deleteMessagesByConversation(ownerUserId: String,
      conversationId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM messages WHERE ownerUserId = ? AND conversationId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, ownerUserId)
      _argIndex = 2
      _stmt.bindText(_argIndex, conversationId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * One-off read of the owner's non-deleted messages, run read-only and outside a transaction.
   * There is no ORDER BY, so the list comes back in whatever order SQLite returns. An owner with
   * no rows gets an empty list.
   */
  public override suspend fun getAllMessages(ownerUserId: String): List<MessageEntity> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM messages WHERE ownerUserId = ? AND isDeleted = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, ownerUserId)
      // SELECT * gives no fixed column positions, so each index is looked up by name once, before
      // the loop. A column missing from the table throws here rather than partway through the
      // rows.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
      val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
      val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
      val _columnIndexOfEncryptedContent: Int = getColumnIndexOrThrow(_stmt, "encryptedContent")
      val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(_stmt, "messageType")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfMetadata: Int = getColumnIndexOrThrow(_stmt, "metadata")
      val _columnIndexOfEncryptionIv: Int = getColumnIndexOrThrow(_stmt, "encryptionIv")
      val _columnIndexOfEncryptionPublicKey: Int = getColumnIndexOrThrow(_stmt, "encryptionPublicKey")
      val _columnIndexOfEncryptionMessageNumber: Int = getColumnIndexOrThrow(_stmt, "encryptionMessageNumber")
      val _columnIndexOfReplyToId: Int = getColumnIndexOrThrow(_stmt, "replyToId")
      val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "isEdited")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfSenderUsername: Int = getColumnIndexOrThrow(_stmt, "senderUsername")
      val _columnIndexOfSenderFullName: Int = getColumnIndexOrThrow(_stmt, "senderFullName")
      val _columnIndexOfSenderAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "senderAvatarUrl")
      val _columnIndexOfSenderIsVerified: Int = getColumnIndexOrThrow(_stmt, "senderIsVerified")
      val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
      val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
      val _columnIndexOfKeyVersion: Int = getColumnIndexOrThrow(_stmt, "keyVersion")
      val _columnIndexOfReplyToSnapshot: Int = getColumnIndexOrThrow(_stmt, "replyToSnapshot")
      // A fresh ArrayList on each run, so each call returns its own list.
      val _result: MutableList<MessageEntity> = ArrayList()
      // step returns true once per result row and false after the last one, so the loop builds one
      // MessageEntity per row.
      while (_stmt.step()) {
        val _tmpId: String = _stmt.getText(_columnIndexOfId)
        val _tmpOwnerUserId: String = _stmt.getText(_columnIndexOfOwnerUserId)
        val _tmpConversationId: String = _stmt.getText(_columnIndexOfConversationId)
        val _tmpSenderId: String = _stmt.getText(_columnIndexOfSenderId)
        val _tmpEncryptedContent: String = _stmt.getText(_columnIndexOfEncryptedContent)
        val _tmpMessageType: String = _stmt.getText(_columnIndexOfMessageType)
        // isNull is checked before getText on nullable columns, so a SQL NULL becomes Kotlin null.
        val _tmpStatus: String? = if (_stmt.isNull(_columnIndexOfStatus)) null else
            _stmt.getText(_columnIndexOfStatus)
        val _tmpMetadata: String? = if (_stmt.isNull(_columnIndexOfMetadata)) null else
            _stmt.getText(_columnIndexOfMetadata)
        val _tmpEncryptionIv: String? = if (_stmt.isNull(_columnIndexOfEncryptionIv)) null else
            _stmt.getText(_columnIndexOfEncryptionIv)
        val _tmpEncryptionPublicKey: String? = if (_stmt.isNull(_columnIndexOfEncryptionPublicKey))
            null else _stmt.getText(_columnIndexOfEncryptionPublicKey)
        // Integers come back as Long and are narrowed with toInt. A stored value outside the Int
        // range wraps: for example, 2147483648 reads as -2147483648.
        val _tmpEncryptionMessageNumber: Int? =
            if (_stmt.isNull(_columnIndexOfEncryptionMessageNumber)) null else
            _stmt.getLong(_columnIndexOfEncryptionMessageNumber).toInt()
        val _tmpReplyToId: String? = if (_stmt.isNull(_columnIndexOfReplyToId)) null else
            _stmt.getText(_columnIndexOfReplyToId)
        // Any nonzero integer reads as true, so a stored 2 becomes true, just as 1 does.
        val _tmpIsEdited: Boolean = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
        val _tmpIsDeleted: Boolean = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
        val _tmpCreatedAt: String = _stmt.getText(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: String = _stmt.getText(_columnIndexOfUpdatedAt)
        val _tmpSenderUsername: String = _stmt.getText(_columnIndexOfSenderUsername)
        val _tmpSenderFullName: String = _stmt.getText(_columnIndexOfSenderFullName)
        val _tmpSenderAvatarUrl: String? = if (_stmt.isNull(_columnIndexOfSenderAvatarUrl)) null
            else _stmt.getText(_columnIndexOfSenderAvatarUrl)
        val _tmpSenderIsVerified: Boolean = _stmt.getLong(_columnIndexOfSenderIsVerified).toInt() != 0
        val _tmpCachedAt: Long = _stmt.getLong(_columnIndexOfCachedAt)
        val _tmpSessionId: String? = if (_stmt.isNull(_columnIndexOfSessionId)) null else
            _stmt.getText(_columnIndexOfSessionId)
        val _tmpKeyVersion: Int? = if (_stmt.isNull(_columnIndexOfKeyVersion)) null else
            _stmt.getLong(_columnIndexOfKeyVersion).toInt()
        val _tmpReplyToSnapshot: String? = if (_stmt.isNull(_columnIndexOfReplyToSnapshot)) null
            else _stmt.getText(_columnIndexOfReplyToSnapshot)
        // Arguments are passed by position. Reordering MessageEntity's constructor parameters
        // without changing this call would put values into the wrong fields, or fail to compile
        // where the types differ.
        val _item: MessageEntity = MessageEntity(_tmpId, _tmpOwnerUserId, _tmpConversationId,
            _tmpSenderId, _tmpEncryptedContent, _tmpMessageType, _tmpStatus, _tmpMetadata,
            _tmpEncryptionIv, _tmpEncryptionPublicKey, _tmpEncryptionMessageNumber, _tmpReplyToId,
            _tmpIsEdited, _tmpIsDeleted, _tmpCreatedAt, _tmpUpdatedAt, _tmpSenderUsername,
            _tmpSenderFullName, _tmpSenderAvatarUrl, _tmpSenderIsVerified, _tmpCachedAt,
            _tmpSessionId, _tmpKeyVersion, _tmpReplyToSnapshot)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Newest-first page of one conversation, as a Flow. createFlow runs the query when the Flow is
   * collected and again after each committed write to the messages table, so the list follows
   * inserts, upserts and soft deletes.
   */
  public override fun getMessagesByConversation(
    ownerUserId: String,
    conversationId: String,
    limit: Int,
  ): Flow<List<MessageEntity>> = createFlow(__db, false, arrayOf("messages")) { _connection ->
    val _sql: String =
        "SELECT * FROM messages WHERE ownerUserId = ? AND conversationId = ? AND isDeleted = 0 ORDER BY createdAt DESC LIMIT ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, ownerUserId)
      _argIndex = 2
      _stmt.bindText(_argIndex, conversationId)
      _argIndex = 3
      // limit is bound as an integer. A limit of 20 returns up to the 20 newest messages, 0
      // returns an empty list, and a negative value means no limit in SQLite.
      _stmt.bindLong(_argIndex, limit.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
      val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
      val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
      val _columnIndexOfEncryptedContent: Int = getColumnIndexOrThrow(_stmt, "encryptedContent")
      val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(_stmt, "messageType")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfMetadata: Int = getColumnIndexOrThrow(_stmt, "metadata")
      val _columnIndexOfEncryptionIv: Int = getColumnIndexOrThrow(_stmt, "encryptionIv")
      val _columnIndexOfEncryptionPublicKey: Int = getColumnIndexOrThrow(_stmt, "encryptionPublicKey")
      val _columnIndexOfEncryptionMessageNumber: Int = getColumnIndexOrThrow(_stmt, "encryptionMessageNumber")
      val _columnIndexOfReplyToId: Int = getColumnIndexOrThrow(_stmt, "replyToId")
      val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "isEdited")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfSenderUsername: Int = getColumnIndexOrThrow(_stmt, "senderUsername")
      val _columnIndexOfSenderFullName: Int = getColumnIndexOrThrow(_stmt, "senderFullName")
      val _columnIndexOfSenderAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "senderAvatarUrl")
      val _columnIndexOfSenderIsVerified: Int = getColumnIndexOrThrow(_stmt, "senderIsVerified")
      val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
      val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
      val _columnIndexOfKeyVersion: Int = getColumnIndexOrThrow(_stmt, "keyVersion")
      val _columnIndexOfReplyToSnapshot: Int = getColumnIndexOrThrow(_stmt, "replyToSnapshot")
      // A new list is built on every re-run, so collectors get a new list object each time rather
      // than one changed in place.
      val _result: MutableList<MessageEntity> = ArrayList()
      while (_stmt.step()) {
        val _tmpId: String = _stmt.getText(_columnIndexOfId)
        val _tmpOwnerUserId: String = _stmt.getText(_columnIndexOfOwnerUserId)
        val _tmpConversationId: String = _stmt.getText(_columnIndexOfConversationId)
        val _tmpSenderId: String = _stmt.getText(_columnIndexOfSenderId)
        val _tmpEncryptedContent: String = _stmt.getText(_columnIndexOfEncryptedContent)
        val _tmpMessageType: String = _stmt.getText(_columnIndexOfMessageType)
        val _tmpStatus: String? = if (_stmt.isNull(_columnIndexOfStatus)) null else
            _stmt.getText(_columnIndexOfStatus)
        val _tmpMetadata: String? = if (_stmt.isNull(_columnIndexOfMetadata)) null else
            _stmt.getText(_columnIndexOfMetadata)
        val _tmpEncryptionIv: String? = if (_stmt.isNull(_columnIndexOfEncryptionIv)) null else
            _stmt.getText(_columnIndexOfEncryptionIv)
        val _tmpEncryptionPublicKey: String? = if (_stmt.isNull(_columnIndexOfEncryptionPublicKey))
            null else _stmt.getText(_columnIndexOfEncryptionPublicKey)
        val _tmpEncryptionMessageNumber: Int? =
            if (_stmt.isNull(_columnIndexOfEncryptionMessageNumber)) null else
            _stmt.getLong(_columnIndexOfEncryptionMessageNumber).toInt()
        val _tmpReplyToId: String? = if (_stmt.isNull(_columnIndexOfReplyToId)) null else
            _stmt.getText(_columnIndexOfReplyToId)
        val _tmpIsEdited: Boolean = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
        val _tmpIsDeleted: Boolean = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
        val _tmpCreatedAt: String = _stmt.getText(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: String = _stmt.getText(_columnIndexOfUpdatedAt)
        val _tmpSenderUsername: String = _stmt.getText(_columnIndexOfSenderUsername)
        val _tmpSenderFullName: String = _stmt.getText(_columnIndexOfSenderFullName)
        val _tmpSenderAvatarUrl: String? = if (_stmt.isNull(_columnIndexOfSenderAvatarUrl)) null
            else _stmt.getText(_columnIndexOfSenderAvatarUrl)
        val _tmpSenderIsVerified: Boolean = _stmt.getLong(_columnIndexOfSenderIsVerified).toInt() != 0
        val _tmpCachedAt: Long = _stmt.getLong(_columnIndexOfCachedAt)
        val _tmpSessionId: String? = if (_stmt.isNull(_columnIndexOfSessionId)) null else
            _stmt.getText(_columnIndexOfSessionId)
        val _tmpKeyVersion: Int? = if (_stmt.isNull(_columnIndexOfKeyVersion)) null else
            _stmt.getLong(_columnIndexOfKeyVersion).toInt()
        val _tmpReplyToSnapshot: String? = if (_stmt.isNull(_columnIndexOfReplyToSnapshot)) null
            else _stmt.getText(_columnIndexOfReplyToSnapshot)
        val _item: MessageEntity = MessageEntity(_tmpId, _tmpOwnerUserId, _tmpConversationId,
            _tmpSenderId, _tmpEncryptedContent, _tmpMessageType, _tmpStatus, _tmpMetadata,
            _tmpEncryptionIv, _tmpEncryptionPublicKey, _tmpEncryptionMessageNumber, _tmpReplyToId,
            _tmpIsEdited, _tmpIsDeleted, _tmpCreatedAt, _tmpUpdatedAt, _tmpSenderUsername,
            _tmpSenderFullName, _tmpSenderAvatarUrl, _tmpSenderIsVerified, _tmpCachedAt,
            _tmpSessionId, _tmpKeyVersion, _tmpReplyToSnapshot)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Keyset paging: pass the createdAt of the oldest message already shown as the cursor to get the
   * next older page. createdAt < ? is strict, so with cursor 'M', rows at 'M' are left out and
   * rows at 'L' are included.
   */
  public override fun getMessagesByConversationWithCursor(
    ownerUserId: String,
    conversationId: String,
    cursor: String,
    limit: Int,
  ): Flow<List<MessageEntity>> = createFlow(__db, false, arrayOf("messages")) { _connection ->
    val _sql: String =
        "SELECT * FROM messages WHERE ownerUserId = ? AND conversationId = ? AND createdAt < ? AND isDeleted = 0 ORDER BY createdAt DESC LIMIT ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, ownerUserId)
      _argIndex = 2
      _stmt.bindText(_argIndex, conversationId)
      _argIndex = 3
      // The cursor is compared as text, the same way ORDER BY sorts createdAt, so it has to use
      // the same string format as the stored createdAt values.
      _stmt.bindText(_argIndex, cursor)
      _argIndex = 4
      _stmt.bindLong(_argIndex, limit.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
      val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
      val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
      val _columnIndexOfEncryptedContent: Int = getColumnIndexOrThrow(_stmt, "encryptedContent")
      val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(_stmt, "messageType")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfMetadata: Int = getColumnIndexOrThrow(_stmt, "metadata")
      val _columnIndexOfEncryptionIv: Int = getColumnIndexOrThrow(_stmt, "encryptionIv")
      val _columnIndexOfEncryptionPublicKey: Int = getColumnIndexOrThrow(_stmt, "encryptionPublicKey")
      val _columnIndexOfEncryptionMessageNumber: Int = getColumnIndexOrThrow(_stmt, "encryptionMessageNumber")
      val _columnIndexOfReplyToId: Int = getColumnIndexOrThrow(_stmt, "replyToId")
      val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "isEdited")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfSenderUsername: Int = getColumnIndexOrThrow(_stmt, "senderUsername")
      val _columnIndexOfSenderFullName: Int = getColumnIndexOrThrow(_stmt, "senderFullName")
      val _columnIndexOfSenderAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "senderAvatarUrl")
      val _columnIndexOfSenderIsVerified: Int = getColumnIndexOrThrow(_stmt, "senderIsVerified")
      val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
      val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
      val _columnIndexOfKeyVersion: Int = getColumnIndexOrThrow(_stmt, "keyVersion")
      val _columnIndexOfReplyToSnapshot: Int = getColumnIndexOrThrow(_stmt, "replyToSnapshot")
      val _result: MutableList<MessageEntity> = ArrayList()
      while (_stmt.step()) {
        val _tmpId: String = _stmt.getText(_columnIndexOfId)
        val _tmpOwnerUserId: String = _stmt.getText(_columnIndexOfOwnerUserId)
        val _tmpConversationId: String = _stmt.getText(_columnIndexOfConversationId)
        val _tmpSenderId: String = _stmt.getText(_columnIndexOfSenderId)
        val _tmpEncryptedContent: String = _stmt.getText(_columnIndexOfEncryptedContent)
        val _tmpMessageType: String = _stmt.getText(_columnIndexOfMessageType)
        val _tmpStatus: String? = if (_stmt.isNull(_columnIndexOfStatus)) null else
            _stmt.getText(_columnIndexOfStatus)
        val _tmpMetadata: String? = if (_stmt.isNull(_columnIndexOfMetadata)) null else
            _stmt.getText(_columnIndexOfMetadata)
        val _tmpEncryptionIv: String? = if (_stmt.isNull(_columnIndexOfEncryptionIv)) null else
            _stmt.getText(_columnIndexOfEncryptionIv)
        val _tmpEncryptionPublicKey: String? = if (_stmt.isNull(_columnIndexOfEncryptionPublicKey))
            null else _stmt.getText(_columnIndexOfEncryptionPublicKey)
        val _tmpEncryptionMessageNumber: Int? =
            if (_stmt.isNull(_columnIndexOfEncryptionMessageNumber)) null else
            _stmt.getLong(_columnIndexOfEncryptionMessageNumber).toInt()
        val _tmpReplyToId: String? = if (_stmt.isNull(_columnIndexOfReplyToId)) null else
            _stmt.getText(_columnIndexOfReplyToId)
        val _tmpIsEdited: Boolean = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
        val _tmpIsDeleted: Boolean = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
        val _tmpCreatedAt: String = _stmt.getText(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: String = _stmt.getText(_columnIndexOfUpdatedAt)
        val _tmpSenderUsername: String = _stmt.getText(_columnIndexOfSenderUsername)
        val _tmpSenderFullName: String = _stmt.getText(_columnIndexOfSenderFullName)
        val _tmpSenderAvatarUrl: String? = if (_stmt.isNull(_columnIndexOfSenderAvatarUrl)) null
            else _stmt.getText(_columnIndexOfSenderAvatarUrl)
        val _tmpSenderIsVerified: Boolean = _stmt.getLong(_columnIndexOfSenderIsVerified).toInt() != 0
        val _tmpCachedAt: Long = _stmt.getLong(_columnIndexOfCachedAt)
        val _tmpSessionId: String? = if (_stmt.isNull(_columnIndexOfSessionId)) null else
            _stmt.getText(_columnIndexOfSessionId)
        val _tmpKeyVersion: Int? = if (_stmt.isNull(_columnIndexOfKeyVersion)) null else
            _stmt.getLong(_columnIndexOfKeyVersion).toInt()
        val _tmpReplyToSnapshot: String? = if (_stmt.isNull(_columnIndexOfReplyToSnapshot)) null
            else _stmt.getText(_columnIndexOfReplyToSnapshot)
        val _item: MessageEntity = MessageEntity(_tmpId, _tmpOwnerUserId, _tmpConversationId,
            _tmpSenderId, _tmpEncryptedContent, _tmpMessageType, _tmpStatus, _tmpMetadata,
            _tmpEncryptionIv, _tmpEncryptionPublicKey, _tmpEncryptionMessageNumber, _tmpReplyToId,
            _tmpIsEdited, _tmpIsDeleted, _tmpCreatedAt, _tmpUpdatedAt, _tmpSenderUsername,
            _tmpSenderFullName, _tmpSenderAvatarUrl, _tmpSenderIsVerified, _tmpCachedAt,
            _tmpSessionId, _tmpKeyVersion, _tmpReplyToSnapshot)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * A single message by owner and id, emitted again after changes to messages. It does not filter
   * on isDeleted, so a soft-deleted message still arrives with isDeleted true; a missing id emits
   * null.
   */
  public override fun getMessageById(ownerUserId: String, id: String): Flow<MessageEntity?> =
      createFlow(__db, false, arrayOf("messages")) { _connection ->
    val _sql: String = "SELECT * FROM messages WHERE ownerUserId = ? AND id = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, ownerUserId)
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
      val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
      val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
      val _columnIndexOfEncryptedContent: Int = getColumnIndexOrThrow(_stmt, "encryptedContent")
      val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(_stmt, "messageType")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfMetadata: Int = getColumnIndexOrThrow(_stmt, "metadata")
      val _columnIndexOfEncryptionIv: Int = getColumnIndexOrThrow(_stmt, "encryptionIv")
      val _columnIndexOfEncryptionPublicKey: Int = getColumnIndexOrThrow(_stmt, "encryptionPublicKey")
      val _columnIndexOfEncryptionMessageNumber: Int = getColumnIndexOrThrow(_stmt, "encryptionMessageNumber")
      val _columnIndexOfReplyToId: Int = getColumnIndexOrThrow(_stmt, "replyToId")
      val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "isEdited")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfSenderUsername: Int = getColumnIndexOrThrow(_stmt, "senderUsername")
      val _columnIndexOfSenderFullName: Int = getColumnIndexOrThrow(_stmt, "senderFullName")
      val _columnIndexOfSenderAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "senderAvatarUrl")
      val _columnIndexOfSenderIsVerified: Int = getColumnIndexOrThrow(_stmt, "senderIsVerified")
      val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
      val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
      val _columnIndexOfKeyVersion: Int = getColumnIndexOrThrow(_stmt, "keyVersion")
      val _columnIndexOfReplyToSnapshot: Int = getColumnIndexOrThrow(_stmt, "replyToSnapshot")
      // Declared without a value and assigned in exactly one of the two branches below, so the
      // compiler checks that both the found path and the not-found path produce a result.
      val _result: MessageEntity?
      if (_stmt.step()) {
        val _tmpId: String = _stmt.getText(_columnIndexOfId)
        val _tmpOwnerUserId: String = _stmt.getText(_columnIndexOfOwnerUserId)
        val _tmpConversationId: String = _stmt.getText(_columnIndexOfConversationId)
        val _tmpSenderId: String = _stmt.getText(_columnIndexOfSenderId)
        val _tmpEncryptedContent: String = _stmt.getText(_columnIndexOfEncryptedContent)
        val _tmpMessageType: String = _stmt.getText(_columnIndexOfMessageType)
        val _tmpStatus: String? = if (_stmt.isNull(_columnIndexOfStatus)) null else
            _stmt.getText(_columnIndexOfStatus)
        val _tmpMetadata: String? = if (_stmt.isNull(_columnIndexOfMetadata)) null else
            _stmt.getText(_columnIndexOfMetadata)
        val _tmpEncryptionIv: String? = if (_stmt.isNull(_columnIndexOfEncryptionIv)) null else
            _stmt.getText(_columnIndexOfEncryptionIv)
        val _tmpEncryptionPublicKey: String? = if (_stmt.isNull(_columnIndexOfEncryptionPublicKey))
            null else _stmt.getText(_columnIndexOfEncryptionPublicKey)
        val _tmpEncryptionMessageNumber: Int? =
            if (_stmt.isNull(_columnIndexOfEncryptionMessageNumber)) null else
            _stmt.getLong(_columnIndexOfEncryptionMessageNumber).toInt()
        val _tmpReplyToId: String? = if (_stmt.isNull(_columnIndexOfReplyToId)) null else
            _stmt.getText(_columnIndexOfReplyToId)
        val _tmpIsEdited: Boolean = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
        val _tmpIsDeleted: Boolean = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
        val _tmpCreatedAt: String = _stmt.getText(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: String = _stmt.getText(_columnIndexOfUpdatedAt)
        val _tmpSenderUsername: String = _stmt.getText(_columnIndexOfSenderUsername)
        val _tmpSenderFullName: String = _stmt.getText(_columnIndexOfSenderFullName)
        val _tmpSenderAvatarUrl: String? = if (_stmt.isNull(_columnIndexOfSenderAvatarUrl)) null
            else _stmt.getText(_columnIndexOfSenderAvatarUrl)
        val _tmpSenderIsVerified: Boolean = _stmt.getLong(_columnIndexOfSenderIsVerified).toInt() != 0
        val _tmpCachedAt: Long = _stmt.getLong(_columnIndexOfCachedAt)
        val _tmpSessionId: String? = if (_stmt.isNull(_columnIndexOfSessionId)) null else
            _stmt.getText(_columnIndexOfSessionId)
        val _tmpKeyVersion: Int? = if (_stmt.isNull(_columnIndexOfKeyVersion)) null else
            _stmt.getLong(_columnIndexOfKeyVersion).toInt()
        val _tmpReplyToSnapshot: String? = if (_stmt.isNull(_columnIndexOfReplyToSnapshot)) null
            else _stmt.getText(_columnIndexOfReplyToSnapshot)
        _result = MessageEntity(_tmpId, _tmpOwnerUserId, _tmpConversationId, _tmpSenderId,
            _tmpEncryptedContent, _tmpMessageType, _tmpStatus, _tmpMetadata, _tmpEncryptionIv,
            _tmpEncryptionPublicKey, _tmpEncryptionMessageNumber, _tmpReplyToId, _tmpIsEdited,
            _tmpIsDeleted, _tmpCreatedAt, _tmpUpdatedAt, _tmpSenderUsername, _tmpSenderFullName,
            _tmpSenderAvatarUrl, _tmpSenderIsVerified, _tmpCachedAt, _tmpSessionId, _tmpKeyVersion,
            _tmpReplyToSnapshot)
      } else {
        // No matching row: the Flow emits null rather than throwing.
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The conversation's message with the greatest createdAt in text order. Unlike the list queries,
   * it includes soft-deleted rows, and an empty conversation emits null.
   */
  public override fun getLastMessage(ownerUserId: String, conversationId: String):
      Flow<MessageEntity?> = createFlow(__db, false, arrayOf("messages")) { _connection ->
    val _sql: String =
        "SELECT * FROM messages WHERE ownerUserId = ? AND conversationId = ? ORDER BY createdAt DESC LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, ownerUserId)
      _argIndex = 2
      _stmt.bindText(_argIndex, conversationId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
      val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
      val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
      val _columnIndexOfEncryptedContent: Int = getColumnIndexOrThrow(_stmt, "encryptedContent")
      val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(_stmt, "messageType")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfMetadata: Int = getColumnIndexOrThrow(_stmt, "metadata")
      val _columnIndexOfEncryptionIv: Int = getColumnIndexOrThrow(_stmt, "encryptionIv")
      val _columnIndexOfEncryptionPublicKey: Int = getColumnIndexOrThrow(_stmt, "encryptionPublicKey")
      val _columnIndexOfEncryptionMessageNumber: Int = getColumnIndexOrThrow(_stmt, "encryptionMessageNumber")
      val _columnIndexOfReplyToId: Int = getColumnIndexOrThrow(_stmt, "replyToId")
      val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "isEdited")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfSenderUsername: Int = getColumnIndexOrThrow(_stmt, "senderUsername")
      val _columnIndexOfSenderFullName: Int = getColumnIndexOrThrow(_stmt, "senderFullName")
      val _columnIndexOfSenderAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "senderAvatarUrl")
      val _columnIndexOfSenderIsVerified: Int = getColumnIndexOrThrow(_stmt, "senderIsVerified")
      val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
      val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
      val _columnIndexOfKeyVersion: Int = getColumnIndexOrThrow(_stmt, "keyVersion")
      val _columnIndexOfReplyToSnapshot: Int = getColumnIndexOrThrow(_stmt, "replyToSnapshot")
      val _result: MessageEntity?
      if (_stmt.step()) {
        val _tmpId: String = _stmt.getText(_columnIndexOfId)
        val _tmpOwnerUserId: String = _stmt.getText(_columnIndexOfOwnerUserId)
        val _tmpConversationId: String = _stmt.getText(_columnIndexOfConversationId)
        val _tmpSenderId: String = _stmt.getText(_columnIndexOfSenderId)
        val _tmpEncryptedContent: String = _stmt.getText(_columnIndexOfEncryptedContent)
        val _tmpMessageType: String = _stmt.getText(_columnIndexOfMessageType)
        val _tmpStatus: String? = if (_stmt.isNull(_columnIndexOfStatus)) null else
            _stmt.getText(_columnIndexOfStatus)
        val _tmpMetadata: String? = if (_stmt.isNull(_columnIndexOfMetadata)) null else
            _stmt.getText(_columnIndexOfMetadata)
        val _tmpEncryptionIv: String? = if (_stmt.isNull(_columnIndexOfEncryptionIv)) null else
            _stmt.getText(_columnIndexOfEncryptionIv)
        val _tmpEncryptionPublicKey: String? = if (_stmt.isNull(_columnIndexOfEncryptionPublicKey))
            null else _stmt.getText(_columnIndexOfEncryptionPublicKey)
        val _tmpEncryptionMessageNumber: Int? =
            if (_stmt.isNull(_columnIndexOfEncryptionMessageNumber)) null else
            _stmt.getLong(_columnIndexOfEncryptionMessageNumber).toInt()
        val _tmpReplyToId: String? = if (_stmt.isNull(_columnIndexOfReplyToId)) null else
            _stmt.getText(_columnIndexOfReplyToId)
        val _tmpIsEdited: Boolean = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
        val _tmpIsDeleted: Boolean = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
        val _tmpCreatedAt: String = _stmt.getText(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: String = _stmt.getText(_columnIndexOfUpdatedAt)
        val _tmpSenderUsername: String = _stmt.getText(_columnIndexOfSenderUsername)
        val _tmpSenderFullName: String = _stmt.getText(_columnIndexOfSenderFullName)
        val _tmpSenderAvatarUrl: String? = if (_stmt.isNull(_columnIndexOfSenderAvatarUrl)) null
            else _stmt.getText(_columnIndexOfSenderAvatarUrl)
        val _tmpSenderIsVerified: Boolean = _stmt.getLong(_columnIndexOfSenderIsVerified).toInt() != 0
        val _tmpCachedAt: Long = _stmt.getLong(_columnIndexOfCachedAt)
        val _tmpSessionId: String? = if (_stmt.isNull(_columnIndexOfSessionId)) null else
            _stmt.getText(_columnIndexOfSessionId)
        val _tmpKeyVersion: Int? = if (_stmt.isNull(_columnIndexOfKeyVersion)) null else
            _stmt.getLong(_columnIndexOfKeyVersion).toInt()
        val _tmpReplyToSnapshot: String? = if (_stmt.isNull(_columnIndexOfReplyToSnapshot)) null
            else _stmt.getText(_columnIndexOfReplyToSnapshot)
        _result = MessageEntity(_tmpId, _tmpOwnerUserId, _tmpConversationId, _tmpSenderId,
            _tmpEncryptedContent, _tmpMessageType, _tmpStatus, _tmpMetadata, _tmpEncryptionIv,
            _tmpEncryptionPublicKey, _tmpEncryptionMessageNumber, _tmpReplyToId, _tmpIsEdited,
            _tmpIsDeleted, _tmpCreatedAt, _tmpUpdatedAt, _tmpSenderUsername, _tmpSenderFullName,
            _tmpSenderAvatarUrl, _tmpSenderIsVerified, _tmpCachedAt, _tmpSessionId, _tmpKeyVersion,
            _tmpReplyToSnapshot)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts messages in the conversation that someone other than currentUserId sent and that have
   * no read_receipts row for currentUserId under the same owner. Because read_receipts is among
   * the watched tables, adding a receipt makes the count re-emit. The query has no isDeleted
   * filter, so soft-deleted messages are counted.
   */
  public override fun getUnreadCount(
    ownerUserId: String,
    conversationId: String,
    currentUserId: String,
  ): Flow<Int> = createFlow(__db, false, arrayOf("messages", "read_receipts")) { _connection ->
    val _sql: String =
        "SELECT COUNT(*) FROM messages WHERE ownerUserId = ? AND conversationId = ? AND senderId != ? AND id NOT IN (SELECT messageId FROM read_receipts WHERE ownerUserId = ? AND userId = ?)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Five placeholders but three distinct values: ownerUserId fills 1 and 4, and currentUserId
      // fills 3 and 5, because each ? is bound separately.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, ownerUserId)
      _argIndex = 2
      _stmt.bindText(_argIndex, conversationId)
      _argIndex = 3
      _stmt.bindText(_argIndex, currentUserId)
      _argIndex = 4
      _stmt.bindText(_argIndex, ownerUserId)
      _argIndex = 5
      _stmt.bindText(_argIndex, currentUserId)
      val _result: Int
      // COUNT(*) returns one row even when nothing matches, so the first step reads the count from
      // column 0. For example, it reads 3 when three messages lack a receipt.
      if (_stmt.step()) {
        _result = _stmt.getLong(0).toInt()
      } else {
        // Fallback for when no row comes back; with COUNT(*) the count would be 0 in that case
        // anyway.
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Empty because no type converter is used here: every field is bound as text, integer or null
   * through the statement calls above.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
