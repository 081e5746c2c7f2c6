/*
 * Implements MessageDraftDao directly on a RoomDatabase with prepared SQLite statements. The
 * insert adapter built in init holds the INSERT OR REPLACE text and the binding for upsert. Each
 * query method prepares its own SQL, binds parameters by 1-based index, steps through the rows and
 * closes the statement in a finally block. Suspending calls go through performSuspending with
 * read-only and transaction flags chosen per method. observeDrafts uses createFlow, which runs its
 * query again when message_drafts is invalidated. Column positions are looked up by name on each
 * run, so a missing column throws instead of reading the wrong one.
 */
package live.vync.features.messaging.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class MessageDraftDao_Impl(
  __db: RoomDatabase,
) : MessageDraftDao {
  /**
   * Set once in init and used by every method to reach a connection.
   */
  private val db: RoomDatabase

  private val insertAdapterOfMessageDraftEntity: EntityInsertAdapter<MessageDraftEntity>
  init {
    this.db = __db
    // The column order in this INSERT fixes the bind indices below: 1 ownerUserId, 2
    // conversationId, 3 text, 4 replyToMessageId, 5 updatedAt.
    this.insertAdapterOfMessageDraftEntity = object : EntityInsertAdapter<MessageDraftEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `message_drafts` (`ownerUserId`,`conversationId`,`text`,`replyToMessageId`,`updatedAt`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MessageDraftEntity) {
        statement.bindText(1, entity.ownerUserId)
        statement.bindText(2, entity.conversationId)
        statement.bindText(3, entity.text)
        // The nullable reply id is read once into a local and bound as SQL NULL when absent,
        // because bindText takes non-null text.
        val _tmpReplyToMessageId: String? = entity.replyToMessageId
        if (_tmpReplyToMessageId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpReplyToMessageId)
        }
        statement.bindLong(5, entity.updatedAt)
      }
    }
  }

  /**
   * This writes, so it runs as not read-only and inside a transaction.
   */
  public override suspend fun upsert(draft: MessageDraftEntity): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfMessageDraftEntity.insert(_connection, draft)
  }

  public override fun observeDrafts(ownerUserId: String): Flow<List<MessageDraftEntity>> {
    val _sql: String = "SELECT * FROM message_drafts WHERE ownerUserId = ?"
    // The table list names which invalidations trigger a rerun; false means the query is not
    // wrapped in a transaction.
    return createFlow(db, false, arrayOf("message_drafts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        // SELECT * fixes no column order in code, so each index is resolved by name.
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfReplyToMessageId: Int = getColumnIndexOrThrow(_stmt, "replyToMessageId")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<MessageDraftEntity> = mutableListOf()
        // Each step advances one row; an owner with no drafts yields an empty list, not null.
        while (_stmt.step()) {
          val _item: MessageDraftEntity
          val _tmpOwnerUserId: String
          _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
          val _tmpConversationId: String
          _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpReplyToMessageId: String?
          if (_stmt.isNull(_columnIndexOfReplyToMessageId)) {
            _tmpReplyToMessageId = null
          } else {
            _tmpReplyToMessageId = _stmt.getText(_columnIndexOfReplyToMessageId)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = MessageDraftEntity(_tmpOwnerUserId,_tmpConversationId,_tmpText,_tmpReplyToMessageId,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or a column lookup throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getDraft(ownerUserId: String, conversationId: String): MessageDraftEntity? {
    val _sql: String = "SELECT * FROM message_drafts WHERE ownerUserId = ? AND conversationId = ? LIMIT 1"
    // A single select, so it runs read-only without a transaction.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, conversationId)
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfReplyToMessageId: Int = getColumnIndexOrThrow(_stmt, "replyToMessageId")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MessageDraftEntity?
        if (_stmt.step()) {
          val _tmpOwnerUserId: String
          _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
          val _tmpConversationId: String
          _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpReplyToMessageId: String?
          if (_stmt.isNull(_columnIndexOfReplyToMessageId)) {
            _tmpReplyToMessageId = null
          } else {
            _tmpReplyToMessageId = _stmt.getText(_columnIndexOfReplyToMessageId)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = MessageDraftEntity(_tmpOwnerUserId,_tmpConversationId,_tmpText,_tmpReplyToMessageId,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clear(ownerUserId: String, conversationId: String) {
    val _sql: String = "DELETE FROM message_drafts WHERE ownerUserId = ? AND conversationId = ?"
    // A write inside a transaction; one step runs the delete, and there are no rows to read.
    return performSuspending(db, false, true) { _connection ->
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
  }

  public companion object {
    /**
     * No type converters are needed, because every column is bound as text or a long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
