/*
 * Overwrites every column of the cached row that has the entity's id and ownerUserId. bind fills
 * the 27 SET placeholders in the insert adapter's column order, then placeholders 28 and 29 for
 * the WHERE clause. When no row matches, nothing is written, no error is raised, and no row is
 * created.
 */
package live.vync.features.messaging.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

public class ConversationUpdateAdapter : EntityDeleteOrUpdateAdapter<ConversationEntity>() {
  /**
   * OR ABORT makes a constraint violation stop this statement and undo its own changes, while
   * earlier statements in an enclosing transaction keep theirs.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `conversations` SET `id` = ?,`ownerUserId` = ?,`conversationType` = ?,`name` = ?,`iconUrl` = ?,`isActive` = ?,`lastMessageContent` = ?,`lastMessageType` = ?,`lastMessageSenderId` = ?,`lastMessageSenderUsername` = ?,`lastMessageSenderFullName` = ?,`lastMessageCreatedAt` = ?,`isPinned` = ?,`isMuted` = ?,`isArchived` = ?,`notificationPreference` = ?,`autoDeleteMessages` = ?,`allowCalls` = ?,`participantsJson` = ?,`unreadCount` = ?,`lastMentionAt` = ?,`lastMentionMessageId` = ?,`requestState` = ?,`requestedByMe` = ?,`createdAt` = ?,`updatedAt` = ?,`cachedAt` = ? WHERE `id` = ? AND `ownerUserId` = ?"

  /**
   * The SET bindings mirror the insert adapter index for index, so a column added to one statement
   * must go into the other at the same position.
   */
  protected override fun bind(statement: SQLiteStatement, entity: ConversationEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.ownerUserId)
    statement.bindText(3, entity.conversationType)
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpName)
    }
    val _tmpIconUrl: String? = entity.iconUrl
    if (_tmpIconUrl == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpIconUrl)
    }
    // Booleans go in as 1 or 0, the same encoding the insert adapter stores.
    val _tmp: Int = if (entity.isActive) 1 else 0
    statement.bindLong(6, _tmp.toLong())
    val _tmpLastMessageContent: String? = entity.lastMessageContent
    if (_tmpLastMessageContent == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpLastMessageContent)
    }
    val _tmpLastMessageType: String? = entity.lastMessageType
    if (_tmpLastMessageType == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpLastMessageType)
    }
    val _tmpLastMessageSenderId: String? = entity.lastMessageSenderId
    if (_tmpLastMessageSenderId == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpLastMessageSenderId)
    }
    val _tmpLastMessageSenderUsername: String? = entity.lastMessageSenderUsername
    if (_tmpLastMessageSenderUsername == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpLastMessageSenderUsername)
    }
    val _tmpLastMessageSenderFullName: String? = entity.lastMessageSenderFullName
    if (_tmpLastMessageSenderFullName == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpLastMessageSenderFullName)
    }
    val _tmpLastMessageCreatedAt: String? = entity.lastMessageCreatedAt
    if (_tmpLastMessageCreatedAt == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpLastMessageCreatedAt)
    }
    val _tmp_1: Int = if (entity.isPinned) 1 else 0
    statement.bindLong(13, _tmp_1.toLong())
    val _tmp_2: Int = if (entity.isMuted) 1 else 0
    statement.bindLong(14, _tmp_2.toLong())
    val _tmp_3: Int = if (entity.isArchived) 1 else 0
    statement.bindLong(15, _tmp_3.toLong())
    statement.bindText(16, entity.notificationPreference)
    val _tmp_4: Int = if (entity.autoDeleteMessages) 1 else 0
    statement.bindLong(17, _tmp_4.toLong())
    val _tmp_5: Int = if (entity.allowCalls) 1 else 0
    statement.bindLong(18, _tmp_5.toLong())
    val _tmpParticipantsJson: String? = entity.participantsJson
    if (_tmpParticipantsJson == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpParticipantsJson)
    }
    // unreadCount takes the entity's value here, unlike updateConversationIfNewer, which leaves it
    // alone.
    statement.bindLong(20, entity.unreadCount.toLong())
    val _tmpLastMentionAt: String? = entity.lastMentionAt
    if (_tmpLastMentionAt == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpLastMentionAt)
    }
    val _tmpLastMentionMessageId: String? = entity.lastMentionMessageId
    if (_tmpLastMentionMessageId == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpLastMentionMessageId)
    }
    val _tmpRequestState: String? = entity.requestState
    if (_tmpRequestState == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRequestState)
    }
    val _tmp_6: Int = if (entity.requestedByMe) 1 else 0
    statement.bindLong(24, _tmp_6.toLong())
    val _tmpCreatedAt: String? = entity.createdAt
    if (_tmpCreatedAt == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpCreatedAt)
    }
    val _tmpUpdatedAt: String? = entity.updatedAt
    if (_tmpUpdatedAt == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpUpdatedAt)
    }
    // Last SET value; the WHERE key follows at 28 and 29.
    statement.bindLong(27, entity.cachedAt)
    // The key is bound in both SET and WHERE, so id and ownerUserId are rewritten to the values
    // they already hold. An entity with a different id therefore targets a different row rather
    // than renaming this one.
    statement.bindText(28, entity.id)
    // Matching on owner as well keeps an update from touching another account's row with the same
    // conversation id.
    statement.bindText(29, entity.ownerUserId)
  }
}
