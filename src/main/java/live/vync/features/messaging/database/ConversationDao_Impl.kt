/*
 * Every SQL statement written here filters on ownerUserId, so rows cached for different accounts
 * in the one conversations table never mix. Reads come in two forms: either a Flow from
 * createFlow, which re-runs its query whenever the conversations table changes, or a one-shot
 * suspend read. Writes run through performSuspending as non-read-only work inside a transaction,
 * and the two replace methods run the interface's own default bodies inside a single transaction.
 * Two updates are guarded by comparing timestamp strings, so a stale payload arriving late cannot
 * overwrite newer cached data. Each call prepares its own statement and closes it in a finally
 * block.
 */
package live.vync.features.messaging.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements ConversationDao with prepared SQLite statements, written by hand in the style Room
 * generates. Bind positions follow the placeholders of each query; rows are read by column name.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class ConversationDao_Impl(
  __db: RoomDatabase,
) : ConversationDao {
  /**
   * The database that every statement and transaction in this class runs against. It is assigned
   * once in init.
   */
  private val db: RoomDatabase

  /**
   * Serves both insert methods. The INSERT statement and its conflict handling come from
   * ConversationInsertAdapter, not from this class.
   */
  private val insertAdapterOfConversationEntity: EntityInsertAdapter<ConversationEntity>

  /**
   * Serves updateConversation. The matching and the columns written are defined by
   * ConversationUpdateAdapter.
   */
  private val updateAdapterOfConversationEntity: EntityDeleteOrUpdateAdapter<ConversationEntity>
  /**
   * The adapters are created once per DAO and reused by every call, which is possible because each
   * call passes its own connection to them.
   */
  init {
    this.db = __db
    this.insertAdapterOfConversationEntity = ConversationInsertAdapter()
    this.updateAdapterOfConversationEntity = ConversationUpdateAdapter()
  }

  /**
   * Runs as a writing transaction. The trailing Unit makes the block's result Unit, whatever the
   * adapter call returns.
   */
  public override suspend fun insertConversation(conversation: ConversationEntity): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfConversationEntity.insert(_connection, conversation)
    Unit
  }

  /**
   * The whole list goes through one transaction, so an exception on any row rolls back the rows
   * before it as well.
   */
  public override suspend fun insertConversations(conversations: List<ConversationEntity>): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfConversationEntity.insert(_connection, conversations)
  }

  /**
   * The count of rows the adapter changed is discarded, so a conversation that is not yet cached
   * is silently left unwritten.
   */
  public override suspend fun updateConversation(conversation: ConversationEntity): Unit = performSuspending(db, false, true) { _connection ->
    updateAdapterOfConversationEntity.handle(_connection, conversation)
    Unit
  }

  /**
   * super runs ConversationDao's default body. Wrapping it in one transaction makes all of its
   * steps commit together or not at all, and lets observing Flows see a single change rather than
   * each step.
   */
  public override suspend fun replaceFirstPage(ownerUserId: String, conversations: List<ConversationEntity>): Unit = performInTransactionSuspending(db) {
    super.replaceFirstPage(ownerUserId, conversations)
  }

  /**
   * Same wrapping as replaceFirstPage: the default replaceAll body runs as one transaction, so a
   * failure partway through leaves the previous rows in place.
   */
  public override suspend fun replaceAll(ownerUserId: String, conversations: List<ConversationEntity>): Unit = performInTransactionSuspending(db) {
    super.replaceAll(ownerUserId, conversations)
  }

  /**
   * Newest activity comes first. A conversation with no last message sorts by its creation time,
   * and rows where both times are null sort last, because SQLite places NULL below every value.
   */
  public override fun getConversations(ownerUserId: String, limit: Int): Flow<List<ConversationEntity>> {
    // Timestamps are compared as text, so the order matches time order only while all stored
    // values share one fixed-width format. A negative limit means no upper bound in SQLite.
    val _sql: String = "SELECT * FROM conversations WHERE ownerUserId = ? ORDER BY COALESCE(lastMessageCreatedAt, createdAt) DESC LIMIT ?"
    // The block runs again after every committed change to the conversations table, and each run
    // emits a freshly built list.
    return createFlow(db, false, arrayOf("conversations")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally whether stepping succeeds or throws, so a failed read
      // does not leak it.
      try {
        // Bind positions start at 1: the owner goes into the first placeholder and the limit into
        // the second.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        // Columns are located by name once, before any row is read, so the column order of SELECT
        // * does not matter. A missing column throws here, before any row is built.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfConversationType: Int = getColumnIndexOrThrow(_stmt, "conversationType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfLastMessageContent: Int = getColumnIndexOrThrow(_stmt, "lastMessageContent")
        val _columnIndexOfLastMessageType: Int = getColumnIndexOrThrow(_stmt, "lastMessageType")
        val _columnIndexOfLastMessageSenderId: Int = getColumnIndexOrThrow(_stmt, "lastMessageSenderId")
        val _columnIndexOfLastMessageSenderUsername: Int = getColumnIndexOrThrow(_stmt, "lastMessageSenderUsername")
        val _columnIndexOfLastMessageSenderFullName: Int = getColumnIndexOrThrow(_stmt, "lastMessageSenderFullName")
        val _columnIndexOfLastMessageCreatedAt: Int = getColumnIndexOrThrow(_stmt, "lastMessageCreatedAt")
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfIsMuted: Int = getColumnIndexOrThrow(_stmt, "isMuted")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfNotificationPreference: Int = getColumnIndexOrThrow(_stmt, "notificationPreference")
        val _columnIndexOfAutoDeleteMessages: Int = getColumnIndexOrThrow(_stmt, "autoDeleteMessages")
        val _columnIndexOfAllowCalls: Int = getColumnIndexOrThrow(_stmt, "allowCalls")
        val _columnIndexOfParticipantsJson: Int = getColumnIndexOrThrow(_stmt, "participantsJson")
        val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
        val _columnIndexOfLastMentionAt: Int = getColumnIndexOrThrow(_stmt, "lastMentionAt")
        val _columnIndexOfLastMentionMessageId: Int = getColumnIndexOrThrow(_stmt, "lastMentionMessageId")
        val _columnIndexOfRequestState: Int = getColumnIndexOrThrow(_stmt, "requestState")
        val _columnIndexOfRequestedByMe: Int = getColumnIndexOrThrow(_stmt, "requestedByMe")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        // A fresh list is built for each emission and is empty when the owner has no
        // conversations.
        val _result: MutableList<ConversationEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ConversationEntity
          // Columns declared non-null are read without an isNull check. Nullable text columns are
          // guarded, so SQL NULL comes back as Kotlin null instead of text.
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          val _tmpOwnerUserId: String = _stmt.getText(_columnIndexOfOwnerUserId)
          val _tmpConversationType: String = _stmt.getText(_columnIndexOfConversationType)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpIconUrl: String? = if (_stmt.isNull(_columnIndexOfIconUrl)) null else _stmt.getText(_columnIndexOfIconUrl)
          // Booleans are stored as integers: any non-zero value reads as true and 0 reads as
          // false.
          val _tmpIsActive: Boolean = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
          val _tmpLastMessageContent: String? = if (_stmt.isNull(_columnIndexOfLastMessageContent)) null else _stmt.getText(_columnIndexOfLastMessageContent)
          val _tmpLastMessageType: String? = if (_stmt.isNull(_columnIndexOfLastMessageType)) null else _stmt.getText(_columnIndexOfLastMessageType)
          val _tmpLastMessageSenderId: String? = if (_stmt.isNull(_columnIndexOfLastMessageSenderId)) null else _stmt.getText(_columnIndexOfLastMessageSenderId)
          val _tmpLastMessageSenderUsername: String? = if (_stmt.isNull(_columnIndexOfLastMessageSenderUsername)) null else _stmt.getText(_columnIndexOfLastMessageSenderUsername)
          val _tmpLastMessageSenderFullName: String? = if (_stmt.isNull(_columnIndexOfLastMessageSenderFullName)) null else _stmt.getText(_columnIndexOfLastMessageSenderFullName)
          val _tmpLastMessageCreatedAt: String? = if (_stmt.isNull(_columnIndexOfLastMessageCreatedAt)) null else _stmt.getText(_columnIndexOfLastMessageCreatedAt)
          val _tmpIsPinned: Boolean = _stmt.getLong(_columnIndexOfIsPinned).toInt() != 0
          val _tmpIsMuted: Boolean = _stmt.getLong(_columnIndexOfIsMuted).toInt() != 0
          val _tmpIsArchived: Boolean = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpNotificationPreference: String = _stmt.getText(_columnIndexOfNotificationPreference)
          val _tmpAutoDeleteMessages: Boolean = _stmt.getLong(_columnIndexOfAutoDeleteMessages).toInt() != 0
          val _tmpAllowCalls: Boolean = _stmt.getLong(_columnIndexOfAllowCalls).toInt() != 0
          val _tmpParticipantsJson: String? = if (_stmt.isNull(_columnIndexOfParticipantsJson)) null else _stmt.getText(_columnIndexOfParticipantsJson)
          // unreadCount is stored as a 64-bit integer and narrowed to Int here.
          val _tmpUnreadCount: Int = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpLastMentionAt: String? = if (_stmt.isNull(_columnIndexOfLastMentionAt)) null else _stmt.getText(_columnIndexOfLastMentionAt)
          val _tmpLastMentionMessageId: String? = if (_stmt.isNull(_columnIndexOfLastMentionMessageId)) null else _stmt.getText(_columnIndexOfLastMentionMessageId)
          val _tmpRequestState: String? = if (_stmt.isNull(_columnIndexOfRequestState)) null else _stmt.getText(_columnIndexOfRequestState)
          val _tmpRequestedByMe: Boolean = _stmt.getLong(_columnIndexOfRequestedByMe).toInt() != 0
          val _tmpCreatedAt: String? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: String? = if (_stmt.isNull(_columnIndexOfUpdatedAt)) null else _stmt.getText(_columnIndexOfUpdatedAt)
          // cachedAt is the one Long column and is read as it is stored.
          val _tmpCachedAt: Long = _stmt.getLong(_columnIndexOfCachedAt)
          // The entity is built positionally, so this argument order has to follow
          // ConversationEntity's constructor exactly. Reordering the constructor's parameters
          // without changing this call would silently put values into the wrong fields.
          _item = ConversationEntity(_tmpId,_tmpOwnerUserId,_tmpConversationType,_tmpName,_tmpIconUrl,_tmpIsActive,_tmpLastMessageContent,_tmpLastMessageType,_tmpLastMessageSenderId,_tmpLastMessageSenderUsername,_tmpLastMessageSenderFullName,_tmpLastMessageCreatedAt,_tmpIsPinned,_tmpIsMuted,_tmpIsArchived,_tmpNotificationPreference,_tmpAutoDeleteMessages,_tmpAllowCalls,_tmpParticipantsJson,_tmpUnreadCount,_tmpLastMentionAt,_tmpLastMentionMessageId,_tmpRequestState,_tmpRequestedByMe,_tmpCreatedAt,_tmpUpdatedAt,_tmpCachedAt)
          _result.add(_item)
        }
        // This list is the value the Flow emits for this run of the query.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits null while the conversation is not cached, then the row once it is inserted, since any
   * change to the table re-runs the query.
   */
  public override fun getConversationById(ownerUserId: String, conversationId: String): Flow<ConversationEntity?> {
    // The owner and the id are both required. The same id cached under another account never
    // matches.
    val _sql: String = "SELECT * FROM conversations WHERE ownerUserId = ? AND id = ? LIMIT 1"
    return createFlow(db, false, arrayOf("conversations")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, conversationId)
        // The same name-based lookup as the list query, repeated here because each statement has
        // its own column positions.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfConversationType: Int = getColumnIndexOrThrow(_stmt, "conversationType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfLastMessageContent: Int = getColumnIndexOrThrow(_stmt, "lastMessageContent")
        val _columnIndexOfLastMessageType: Int = getColumnIndexOrThrow(_stmt, "lastMessageType")
        val _columnIndexOfLastMessageSenderId: Int = getColumnIndexOrThrow(_stmt, "lastMessageSenderId")
        val _columnIndexOfLastMessageSenderUsername: Int = getColumnIndexOrThrow(_stmt, "lastMessageSenderUsername")
        val _columnIndexOfLastMessageSenderFullName: Int = getColumnIndexOrThrow(_stmt, "lastMessageSenderFullName")
        val _columnIndexOfLastMessageCreatedAt: Int = getColumnIndexOrThrow(_stmt, "lastMessageCreatedAt")
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfIsMuted: Int = getColumnIndexOrThrow(_stmt, "isMuted")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfNotificationPreference: Int = getColumnIndexOrThrow(_stmt, "notificationPreference")
        val _columnIndexOfAutoDeleteMessages: Int = getColumnIndexOrThrow(_stmt, "autoDeleteMessages")
        val _columnIndexOfAllowCalls: Int = getColumnIndexOrThrow(_stmt, "allowCalls")
        val _columnIndexOfParticipantsJson: Int = getColumnIndexOrThrow(_stmt, "participantsJson")
        val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
        val _columnIndexOfLastMentionAt: Int = getColumnIndexOrThrow(_stmt, "lastMentionAt")
        val _columnIndexOfLastMentionMessageId: Int = getColumnIndexOrThrow(_stmt, "lastMentionMessageId")
        val _columnIndexOfRequestState: Int = getColumnIndexOrThrow(_stmt, "requestState")
        val _columnIndexOfRequestedByMe: Int = getColumnIndexOrThrow(_stmt, "requestedByMe")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        // At most one row is read: a single step decides between the entity and null.
        val _result: ConversationEntity?
        if (_stmt.step()) {
          val _item: ConversationEntity
          // The column mapping is identical to the list query's, so a new column has to be added
          // in all three readers.
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          val _tmpOwnerUserId: String = _stmt.getText(_columnIndexOfOwnerUserId)
          val _tmpConversationType: String = _stmt.getText(_columnIndexOfConversationType)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpIconUrl: String? = if (_stmt.isNull(_columnIndexOfIconUrl)) null else _stmt.getText(_columnIndexOfIconUrl)
          val _tmpIsActive: Boolean = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
          val _tmpLastMessageContent: String? = if (_stmt.isNull(_columnIndexOfLastMessageContent)) null else _stmt.getText(_columnIndexOfLastMessageContent)
          val _tmpLastMessageType: String? = if (_stmt.isNull(_columnIndexOfLastMessageType)) null else _stmt.getText(_columnIndexOfLastMessageType)
          val _tmpLastMessageSenderId: String? = if (_stmt.isNull(_columnIndexOfLastMessageSenderId)) null else _stmt.getText(_columnIndexOfLastMessageSenderId)
          val _tmpLastMessageSenderUsername: String? = if (_stmt.isNull(_columnIndexOfLastMessageSenderUsername)) null else _stmt.getText(_columnIndexOfLastMessageSenderUsername)
          val _tmpLastMessageSenderFullName: String? = if (_stmt.isNull(_columnIndexOfLastMessageSenderFullName)) null else _stmt.getText(_columnIndexOfLastMessageSenderFullName)
          val _tmpLastMessageCreatedAt: String? = if (_stmt.isNull(_columnIndexOfLastMessageCreatedAt)) null else _stmt.getText(_columnIndexOfLastMessageCreatedAt)
          val _tmpIsPinned: Boolean = _stmt.getLong(_columnIndexOfIsPinned).toInt() != 0
          val _tmpIsMuted: Boolean = _stmt.getLong(_columnIndexOfIsMuted).toInt() != 0
          val _tmpIsArchived: Boolean = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpNotificationPreference: String = _stmt.getText(_columnIndexOfNotificationPreference)
          val _tmpAutoDeleteMessages: Boolean = _stmt.getLong(_columnIndexOfAutoDeleteMessages).toInt() != 0
          val _tmpAllowCalls: Boolean = _stmt.getLong(_columnIndexOfAllowCalls).toInt() != 0
          val _tmpParticipantsJson: String? = if (_stmt.isNull(_columnIndexOfParticipantsJson)) null else _stmt.getText(_columnIndexOfParticipantsJson)
          val _tmpUnreadCount: Int = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpLastMentionAt: String? = if (_stmt.isNull(_columnIndexOfLastMentionAt)) null else _stmt.getText(_columnIndexOfLastMentionAt)
          val _tmpLastMentionMessageId: String? = if (_stmt.isNull(_columnIndexOfLastMentionMessageId)) null else _stmt.getText(_columnIndexOfLastMentionMessageId)
          val _tmpRequestState: String? = if (_stmt.isNull(_columnIndexOfRequestState)) null else _stmt.getText(_columnIndexOfRequestState)
          val _tmpRequestedByMe: Boolean = _stmt.getLong(_columnIndexOfRequestedByMe).toInt() != 0
          val _tmpCreatedAt: String? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: String? = if (_stmt.isNull(_columnIndexOfUpdatedAt)) null else _stmt.getText(_columnIndexOfUpdatedAt)
          val _tmpCachedAt: Long = _stmt.getLong(_columnIndexOfCachedAt)
          _item = ConversationEntity(_tmpId,_tmpOwnerUserId,_tmpConversationType,_tmpName,_tmpIconUrl,_tmpIsActive,_tmpLastMessageContent,_tmpLastMessageType,_tmpLastMessageSenderId,_tmpLastMessageSenderUsername,_tmpLastMessageSenderFullName,_tmpLastMessageCreatedAt,_tmpIsPinned,_tmpIsMuted,_tmpIsArchived,_tmpNotificationPreference,_tmpAutoDeleteMessages,_tmpAllowCalls,_tmpParticipantsJson,_tmpUnreadCount,_tmpLastMentionAt,_tmpLastMentionMessageId,_tmpRequestState,_tmpRequestedByMe,_tmpCreatedAt,_tmpUpdatedAt,_tmpCachedAt)
          _result = _item
        } else {
          // No matching row yields null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot snapshot, run read-only and outside a transaction. It has no ORDER BY, so the order
   * of the rows is not defined.
   */
  public override suspend fun getAllConversations(ownerUserId: String): List<ConversationEntity> {
    // Unlike getConversations, there is no LIMIT, so every cached conversation of the owner is
    // loaded into memory at once.
    val _sql: String = "SELECT * FROM conversations WHERE ownerUserId = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        // Same name-based column lookup as the two Flow readers.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfConversationType: Int = getColumnIndexOrThrow(_stmt, "conversationType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfLastMessageContent: Int = getColumnIndexOrThrow(_stmt, "lastMessageContent")
        val _columnIndexOfLastMessageType: Int = getColumnIndexOrThrow(_stmt, "lastMessageType")
        val _columnIndexOfLastMessageSenderId: Int = getColumnIndexOrThrow(_stmt, "lastMessageSenderId")
        val _columnIndexOfLastMessageSenderUsername: Int = getColumnIndexOrThrow(_stmt, "lastMessageSenderUsername")
        val _columnIndexOfLastMessageSenderFullName: Int = getColumnIndexOrThrow(_stmt, "lastMessageSenderFullName")
        val _columnIndexOfLastMessageCreatedAt: Int = getColumnIndexOrThrow(_stmt, "lastMessageCreatedAt")
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfIsMuted: Int = getColumnIndexOrThrow(_stmt, "isMuted")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfNotificationPreference: Int = getColumnIndexOrThrow(_stmt, "notificationPreference")
        val _columnIndexOfAutoDeleteMessages: Int = getColumnIndexOrThrow(_stmt, "autoDeleteMessages")
        val _columnIndexOfAllowCalls: Int = getColumnIndexOrThrow(_stmt, "allowCalls")
        val _columnIndexOfParticipantsJson: Int = getColumnIndexOrThrow(_stmt, "participantsJson")
        val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
        val _columnIndexOfLastMentionAt: Int = getColumnIndexOrThrow(_stmt, "lastMentionAt")
        val _columnIndexOfLastMentionMessageId: Int = getColumnIndexOrThrow(_stmt, "lastMentionMessageId")
        val _columnIndexOfRequestState: Int = getColumnIndexOrThrow(_stmt, "requestState")
        val _columnIndexOfRequestedByMe: Int = getColumnIndexOrThrow(_stmt, "requestedByMe")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        val _result: MutableList<ConversationEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ConversationEntity
          // Same field-by-field mapping as the Flow readers. Null handling and boolean conversion
          // work the same way here.
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          val _tmpOwnerUserId: String = _stmt.getText(_columnIndexOfOwnerUserId)
          val _tmpConversationType: String = _stmt.getText(_columnIndexOfConversationType)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpIconUrl: String? = if (_stmt.isNull(_columnIndexOfIconUrl)) null else _stmt.getText(_columnIndexOfIconUrl)
          val _tmpIsActive: Boolean = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
          val _tmpLastMessageContent: String? = if (_stmt.isNull(_columnIndexOfLastMessageContent)) null else _stmt.getText(_columnIndexOfLastMessageContent)
          val _tmpLastMessageType: String? = if (_stmt.isNull(_columnIndexOfLastMessageType)) null else _stmt.getText(_columnIndexOfLastMessageType)
          val _tmpLastMessageSenderId: String? = if (_stmt.isNull(_columnIndexOfLastMessageSenderId)) null else _stmt.getText(_columnIndexOfLastMessageSenderId)
          val _tmpLastMessageSenderUsername: String? = if (_stmt.isNull(_columnIndexOfLastMessageSenderUsername)) null else _stmt.getText(_columnIndexOfLastMessageSenderUsername)
          val _tmpLastMessageSenderFullName: String? = if (_stmt.isNull(_columnIndexOfLastMessageSenderFullName)) null else _stmt.getText(_columnIndexOfLastMessageSenderFullName)
          val _tmpLastMessageCreatedAt: String? = if (_stmt.isNull(_columnIndexOfLastMessageCreatedAt)) null else _stmt.getText(_columnIndexOfLastMessageCreatedAt)
          val _tmpIsPinned: Boolean = _stmt.getLong(_columnIndexOfIsPinned).toInt() != 0
          val _tmpIsMuted: Boolean = _stmt.getLong(_columnIndexOfIsMuted).toInt() != 0
          val _tmpIsArchived: Boolean = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpNotificationPreference: String = _stmt.getText(_columnIndexOfNotificationPreference)
          val _tmpAutoDeleteMessages: Boolean = _stmt.getLong(_columnIndexOfAutoDeleteMessages).toInt() != 0
          val _tmpAllowCalls: Boolean = _stmt.getLong(_columnIndexOfAllowCalls).toInt() != 0
          val _tmpParticipantsJson: String? = if (_stmt.isNull(_columnIndexOfParticipantsJson)) null else _stmt.getText(_columnIndexOfParticipantsJson)
          val _tmpUnreadCount: Int = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpLastMentionAt: String? = if (_stmt.isNull(_columnIndexOfLastMentionAt)) null else _stmt.getText(_columnIndexOfLastMentionAt)
          val _tmpLastMentionMessageId: String? = if (_stmt.isNull(_columnIndexOfLastMentionMessageId)) null else _stmt.getText(_columnIndexOfLastMentionMessageId)
          val _tmpRequestState: String? = if (_stmt.isNull(_columnIndexOfRequestState)) null else _stmt.getText(_columnIndexOfRequestState)
          val _tmpRequestedByMe: Boolean = _stmt.getLong(_columnIndexOfRequestedByMe).toInt() != 0
          val _tmpCreatedAt: String? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: String? = if (_stmt.isNull(_columnIndexOfUpdatedAt)) null else _stmt.getText(_columnIndexOfUpdatedAt)
          val _tmpCachedAt: Long = _stmt.getLong(_columnIndexOfCachedAt)
          // Same positional constructor call as the other readers, tied to the same parameter
          // order.
          _item = ConversationEntity(_tmpId,_tmpOwnerUserId,_tmpConversationType,_tmpName,_tmpIconUrl,_tmpIsActive,_tmpLastMessageContent,_tmpLastMessageType,_tmpLastMessageSenderId,_tmpLastMessageSenderUsername,_tmpLastMessageSenderFullName,_tmpLastMessageCreatedAt,_tmpIsPinned,_tmpIsMuted,_tmpIsArchived,_tmpNotificationPreference,_tmpAutoDeleteMessages,_tmpAllowCalls,_tmpParticipantsJson,_tmpUnreadCount,_tmpLastMentionAt,_tmpLastMentionMessageId,_tmpRequestState,_tmpRequestedByMe,_tmpCreatedAt,_tmpUpdatedAt,_tmpCachedAt)
          _result.add(_item)
        }
        // An empty list means the owner has nothing cached.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes only the given owner's rows, so other accounts' caches stay intact.
   */
  public override suspend fun clearAll(ownerUserId: String) {
    val _sql: String = "DELETE FROM conversations WHERE ownerUserId = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        // A single step is enough to execute a DELETE, and the number of deleted rows is not
        // reported.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Prunes rows the server no longer returns inside the time span that a fetched page covers. Rows
   * of this owner whose id is not in the page and whose activity time is at or after oldestInPage
   * are deleted. Rows older than the page, and rows with no time at all, are kept. For example,
   * with page {a, b} and oldest time T, a cached row c dated after T is deleted, while a row d
   * dated before T survives.
   */
  public override suspend fun deleteMissingFromPage(
    ownerUserId: String,
    oldestInPage: String,
    idsInPage: List<String>,
  ) {
    // The IN list gets one placeholder per id, so the statement is built for this call.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM conversations WHERE ownerUserId = ? AND id NOT IN (")
    // One placeholder per id: three ids produce "?,?,?".
    _stringBuilder.append(idsInPage.joinToString(",") { "?" })
    // The activity time is the same COALESCE used for sorting, so pruning and ordering agree on
    // which rows fall inside the page. The comparison is text-based, like the sort.
    _stringBuilder.append(") AND COALESCE(lastMessageCreatedAt, createdAt) IS NOT NULL AND COALESCE(lastMessageCreatedAt, createdAt) >= ?")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding follows the placeholders in order: the owner at 1, the ids at 2 through n+1, and
        // oldestInPage at n+2. With three ids, oldestInPage lands at position 5.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        for (_item: String in idsInPage) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.bindText(_argIndex, oldestInPage)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites the six per-conversation settings for one row of this owner. A missing row is a
   * silent no-op.
   */
  public override suspend fun updateConversationSettings(
    ownerUserId: String,
    conversationId: String,
    isPinned: Boolean,
    isMuted: Boolean,
    isArchived: Boolean,
    notificationPreference: String,
    autoDeleteMessages: Boolean,
    allowCalls: Boolean,
  ) {
    // The SET clause lists isMuted first and isPinned fourth, unlike the parameter order, and the
    // bind positions below follow the SQL rather than the Kotlin signature.
    val _sql: String = "UPDATE conversations SET isMuted = ?, isArchived = ?, notificationPreference = ?, isPinned = ?, autoDeleteMessages = ?, allowCalls = ? WHERE ownerUserId = ? AND id = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Booleans are written as 1 or 0 to match how the readers decode them.
        _stmt.bindLong(_argIndex, if (isMuted) 1L else 0L)
        _argIndex = 2
        _stmt.bindLong(_argIndex, if (isArchived) 1L else 0L)
        _argIndex = 3
        _stmt.bindText(_argIndex, notificationPreference)
        _argIndex = 4
        _stmt.bindLong(_argIndex, if (isPinned) 1L else 0L)
        _argIndex = 5
        _stmt.bindLong(_argIndex, if (autoDeleteMessages) 1L else 0L)
        _argIndex = 6
        _stmt.bindLong(_argIndex, if (allowCalls) 1L else 0L)
        _argIndex = 7
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 8
        _stmt.bindText(_argIndex, conversationId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Records a conversation's latest message, but only if it is not older than the one already
   * stored. The write goes ahead when the stored time is null, when the incoming createdAt is
   * null, or when the incoming time is greater than or equal to the stored one. With a stored time
   * t2, an incoming t1 < t2 changes nothing, and an equal time rewrites the same data.
   */
  public override suspend fun updateLastMessage(
    ownerUserId: String,
    conversationId: String,
    content: String?,
    type: String,
    senderId: String?,
    senderUsername: String?,
    senderFullName: String?,
    createdAt: String?,
    updatedAt: String,
  ) {
    // createdAt fills three placeholders: the SET value at 6 and both guard checks at 10 and 11.
    // updatedAt is set unconditionally whenever the guard passes.
    val _sql: String = "UPDATE conversations SET lastMessageContent = ?, lastMessageType = ?, lastMessageSenderId = ?, lastMessageSenderUsername = ?, lastMessageSenderFullName = ?, lastMessageCreatedAt = ?, updatedAt = ? WHERE ownerUserId = ? AND id = ? AND (lastMessageCreatedAt IS NULL OR ? IS NULL OR ? >= lastMessageCreatedAt)"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Each nullable argument is bound as SQL NULL, so a null content clears the stored preview
        // instead of keeping the previous one.
        if (content == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, content)
        }
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        _argIndex = 3
        if (senderId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, senderId)
        }
        _argIndex = 4
        if (senderUsername == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, senderUsername)
        }
        _argIndex = 5
        if (senderFullName == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, senderFullName)
        }
        _argIndex = 6
        // A null createdAt both clears lastMessageCreatedAt and satisfies the guard, so such a
        // write always lands.
        if (createdAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, createdAt)
        }
        _argIndex = 7
        _stmt.bindText(_argIndex, updatedAt)
        _argIndex = 8
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 9
        _stmt.bindText(_argIndex, conversationId)
        _argIndex = 10
        // Positions 10 and 11 repeat createdAt for the guard's "? IS NULL" and "? >=" tests and
        // must stay bound to the same value as position 6.
        if (createdAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, createdAt)
        }
        _argIndex = 11
        if (createdAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, createdAt)
        }
        // The statement reports no row count, so callers cannot tell a guarded skip from a missing
        // conversation.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces the stored participants text as a whole. Nothing is merged with the previous value.
   */
  public override suspend fun updateParticipants(
    ownerUserId: String,
    conversationId: String,
    participantsJson: String,
  ) {
    val _sql: String = "UPDATE conversations SET participantsJson = ? WHERE ownerUserId = ? AND id = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, participantsJson)
        _argIndex = 2
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 3
        _stmt.bindText(_argIndex, conversationId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the count to the given value rather than adding to it, so concurrent callers overwrite
   * each other's results.
   */
  public override suspend fun updateUnreadCount(
    ownerUserId: String,
    conversationId: String,
    count: Int,
  ) {
    val _sql: String = "UPDATE conversations SET unreadCount = ? WHERE ownerUserId = ? AND id = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, count.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 3
        _stmt.bindText(_argIndex, conversationId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Refreshes most columns of an existing row from a server payload, and only when the incoming
   * updatedAt is greater than or equal to the stored one. It never inserts, so an uncached
   * conversation stays absent. iconUrl, createdAt, unreadCount, the mention and request columns
   * are not touched.
   */
  public override suspend fun updateConversationIfNewer(
    ownerUserId: String,
    id: String,
    conversationType: String,
    name: String?,
    isActive: Boolean,
    lastMessageContent: String?,
    lastMessageType: String?,
    lastMessageSenderId: String?,
    lastMessageSenderUsername: String?,
    lastMessageSenderFullName: String?,
    lastMessageCreatedAt: String?,
    participantsJson: String?,
    isPinned: Boolean?,
    isMuted: Boolean?,
    isArchived: Boolean?,
    notificationPreference: String,
    autoDeleteMessages: Boolean?,
    allowCalls: Boolean?,
    updatedAt: String,
    cachedAt: Long,
  ) {
    // The guard compares updatedAt as text, through COALESCE for a stored null. Equal values pass,
    // so re-applying the same payload rewrites the row.
    val _sql: String = "UPDATE conversations SET conversationType = ?, name = ?, isActive = ?, lastMessageContent = ?, lastMessageType = ?, lastMessageSenderId = ?, lastMessageSenderUsername = ?, lastMessageSenderFullName = ?, lastMessageCreatedAt = ?, participantsJson = ?, isPinned = ?, isMuted = ?, isArchived = ?, notificationPreference = ?, autoDeleteMessages = ?, allowCalls = ?, updatedAt = ?, cachedAt = ? WHERE ownerUserId = ? AND id = ? AND (? >= COALESCE(updatedAt, ''))"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, conversationType)
        _argIndex = 2
        if (name == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, name)
        }
        _argIndex = 3
        _stmt.bindLong(_argIndex, if (isActive) 1L else 0L)
        _argIndex = 4
        if (lastMessageContent == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, lastMessageContent)
        }
        _argIndex = 5
        if (lastMessageType == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, lastMessageType)
        }
        _argIndex = 6
        if (lastMessageSenderId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, lastMessageSenderId)
        }
        _argIndex = 7
        if (lastMessageSenderUsername == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, lastMessageSenderUsername)
        }
        _argIndex = 8
        if (lastMessageSenderFullName == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, lastMessageSenderFullName)
        }
        _argIndex = 9
        if (lastMessageCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, lastMessageCreatedAt)
        }
        _argIndex = 10
        if (participantsJson == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, participantsJson)
        }
        _argIndex = 11
        // A null setting is written as SQL NULL instead of leaving the stored value in place, so
        // callers that want to keep a setting must pass its current value.
        if (isPinned == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, if (isPinned) 1L else 0L)
        }
        _argIndex = 12
        if (isMuted == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, if (isMuted) 1L else 0L)
        }
        _argIndex = 13
        if (isArchived == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, if (isArchived) 1L else 0L)
        }
        _argIndex = 14
        // notificationPreference is the only setting that cannot be null here, and it is always
        // overwritten.
        _stmt.bindText(_argIndex, notificationPreference)
        _argIndex = 15
        if (autoDeleteMessages == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, if (autoDeleteMessages) 1L else 0L)
        }
        _argIndex = 16
        if (allowCalls == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, if (allowCalls) 1L else 0L)
        }
        _argIndex = 17
        // updatedAt fills position 17 as the new stored value and position 21 as the incoming side
        // of the guard.
        _stmt.bindText(_argIndex, updatedAt)
        _argIndex = 18
        // cachedAt is set only when the guard passes, so a skipped stale payload leaves the old
        // cache time.
        _stmt.bindLong(_argIndex, cachedAt)
        _argIndex = 19
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 20
        _stmt.bindText(_argIndex, id)
        _argIndex = 21
        // This is the guard's value and must match position 17, or the check would compare a
        // different time from the one being stored.
        _stmt.bindText(_argIndex, updatedAt)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes a single conversation of this owner. Here the SQL names the id before the owner, and
   * the binding order follows that.
   */
  public override suspend fun deleteConversation(ownerUserId: String, conversationId: String) {
    val _sql: String = "DELETE FROM conversations WHERE id = ? AND ownerUserId = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, conversationId)
        _argIndex = 2
        _stmt.bindText(_argIndex, ownerUserId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The entity needs no type converters, so this list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
