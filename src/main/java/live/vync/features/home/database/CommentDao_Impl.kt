/*
 * Implements CommentDao directly on a RoomDatabase connection. A reusable insert adapter binds
 * each CommentEntity field to a fixed column list. Reads prepare a SELECT, bind the owner and key
 * arguments, map every row back into a CommentEntity and close the statement. Writes run a single
 * UPDATE or DELETE. Reads are wrapped in createFlow over the comments table, so any write to that
 * table, including the writes here, makes them run again and emit a fresh list. Writes go through
 * performSuspending in a writable transaction, so they suspend instead of blocking the caller.
 */
package live.vync.features.home.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Holds only the database; every statement is prepared per call from its connection and closed
 * before that call returns, so no statement outlives a query.
 */
public class CommentDao_Impl(
  private val __db: RoomDatabase,
) : CommentDao {
  /**
   * Built once in init and reused for every insertComments call; it owns the INSERT OR REPLACE
   * text and the field-to-placeholder binding.
   */
  private val __insertAdapterOfCommentEntity: EntityInsertAdapter<CommentEntity>
  init {
    this.__insertAdapterOfCommentEntity = object : EntityInsertAdapter<CommentEntity>() {
      // OR REPLACE deletes a row that clashes on a key and writes the new one, so a refreshed
      // comment overwrites local like state too; the nineteen column names here fix the
      // placeholder positions that bind must follow.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `comments` (`id`,`ownerUserId`,`feedId`,`userId`,`userDetails`,`username`,`user_name_display`,`userProfilePic`,`content`,`parentId`,`likesCount`,`repliesCount`,`hasMedia`,`media`,`createdAt`,`updatedAt`,`hasLiked`,`replies`,`cachedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers are 1-based and must stay in step with the column list above: a new
      // column has to be added there and here at the same position, or values land in the wrong
      // columns.
      protected override fun bind(statement: SQLiteStatement, entity: CommentEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.ownerUserId)
        statement.bindText(3, entity.feedId)
        statement.bindText(4, entity.userId)
        // Nullable fields are bound explicitly as SQL NULL because bindText takes a non-null
        // String; the same check repeats for every optional column.
        val _tmpUserDetails: String? = entity.userDetails
        if (_tmpUserDetails == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpUserDetails)
        }
        val _tmpUsername: String? = entity.username
        if (_tmpUsername == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpUsername)
        }
        // The userName property is stored in the user_name_display column at position 7, not in
        // the username column at position 6.
        val _tmpUserName: String? = entity.userName
        if (_tmpUserName == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUserName)
        }
        val _tmpUserProfilePic: String? = entity.userProfilePic
        if (_tmpUserProfilePic == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUserProfilePic)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpContent)
        }
        val _tmpParentId: String? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpParentId)
        }
        // Counts are widened to Long because SQLite integers are bound as 64-bit values.
        statement.bindLong(11, entity.likesCount.toLong())
        statement.bindLong(12, entity.repliesCount.toLong())
        // Booleans are stored as 1 or 0; the readers below treat any nonzero value as true.
        val _tmp: Int = if (entity.hasMedia) 1 else 0
        statement.bindLong(13, _tmp.toLong())
        val _tmpMedia: String? = entity.media
        if (_tmpMedia == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpMedia)
        }
        // createdAt is bound without a null check because the property is non-null; both read
        // queries sort on this text.
        statement.bindText(15, entity.createdAt)
        val _tmpUpdatedAt: String? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpUpdatedAt)
        }
        val _tmp_1: Int = if (entity.hasLiked) 1 else 0
        statement.bindLong(17, _tmp_1.toLong())
        val _tmpReplies: String? = entity.replies
        if (_tmpReplies == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpReplies)
        }
        statement.bindLong(19, entity.cachedAt)
      }
    }
  }

  /**
   * Passes the whole list to the adapter inside one writable transaction, so either all rows are
   * written or, if one fails, none are; an empty list writes nothing.
   */
  public override suspend fun insertComments(comments: List<CommentEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCommentEntity.insert(_connection, comments)
  }

  /**
   * Returns the top-level comments of one feed for one owner: rows with a parentId are excluded,
   * so replies never appear here.
   */
  public override fun getCommentsByFeed(ownerUserId: String, feedId: String): Flow<List<CommentEntity>> {
    // DESC on the createdAt text compares strings, so newest-first holds only while all timestamps
    // share one sortable format.
    val _sql: String = "SELECT * FROM comments WHERE ownerUserId = ? AND feedId = ? AND parentId IS NULL ORDER BY createdAt DESC"
    // The false argument runs the query outside a transaction; the table array ties the Flow to
    // invalidations of comments, so any insert, update or delete there re-runs this block.
    return createFlow(__db, false, arrayOf("comments")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally closes the statement even when binding, a column lookup or a row read throws.
      try {
        // Arguments bind in the order of the ? marks: 1 for ownerUserId and 2 for feedId.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, feedId)
        // Columns are located by name in the SELECT * result, so their order in the table does not
        // matter; a missing column throws instead of reading wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfFeedId: Int = getColumnIndexOrThrow(_stmt, "feedId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserDetails: Int = getColumnIndexOrThrow(_stmt, "userDetails")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name_display")
        val _columnIndexOfUserProfilePic: Int = getColumnIndexOrThrow(_stmt, "userProfilePic")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfLikesCount: Int = getColumnIndexOrThrow(_stmt, "likesCount")
        val _columnIndexOfRepliesCount: Int = getColumnIndexOrThrow(_stmt, "repliesCount")
        val _columnIndexOfHasMedia: Int = getColumnIndexOrThrow(_stmt, "hasMedia")
        val _columnIndexOfMedia: Int = getColumnIndexOrThrow(_stmt, "media")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfHasLiked: Int = getColumnIndexOrThrow(_stmt, "hasLiked")
        val _columnIndexOfReplies: Int = getColumnIndexOrThrow(_stmt, "replies")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        // With no matching rows the loop never runs and the Flow emits an empty list, never null.
        val _result: MutableList<CommentEntity> = mutableListOf()
        // step advances one row at a time and returns false after the last one.
        while (_stmt.step()) {
          val _item: CommentEntity
          val _tmpId: String
          // Columns the entity declares non-null are read without an isNull check.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOwnerUserId: String
          _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
          val _tmpFeedId: String
          _tmpFeedId = _stmt.getText(_columnIndexOfFeedId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          // Each optional column is checked with isNull first, so SQL NULL maps to a Kotlin null
          // rather than to a converted value.
          val _tmpUserDetails: String?
          if (_stmt.isNull(_columnIndexOfUserDetails)) {
            _tmpUserDetails = null
          } else {
            _tmpUserDetails = _stmt.getText(_columnIndexOfUserDetails)
          }
          val _tmpUsername: String?
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _tmpUsername = null
          } else {
            _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          }
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpUserProfilePic: String?
          if (_stmt.isNull(_columnIndexOfUserProfilePic)) {
            _tmpUserProfilePic = null
          } else {
            _tmpUserProfilePic = _stmt.getText(_columnIndexOfUserProfilePic)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpParentId: String?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          }
          val _tmpLikesCount: Int
          // Counts are stored as 64-bit integers and narrowed to Int with toInt.
          _tmpLikesCount = _stmt.getLong(_columnIndexOfLikesCount).toInt()
          val _tmpRepliesCount: Int
          _tmpRepliesCount = _stmt.getLong(_columnIndexOfRepliesCount).toInt()
          val _tmpHasMedia: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasMedia).toInt()
          // Any nonzero stored value reads as true, which matches the 1 or 0 written by bind.
          _tmpHasMedia = _tmp != 0
          val _tmpMedia: String?
          if (_stmt.isNull(_columnIndexOfMedia)) {
            _tmpMedia = null
          } else {
            _tmpMedia = _stmt.getText(_columnIndexOfMedia)
          }
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          val _tmpHasLiked: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasLiked).toInt()
          _tmpHasLiked = _tmp_1 != 0
          val _tmpReplies: String?
          if (_stmt.isNull(_columnIndexOfReplies)) {
            _tmpReplies = null
          } else {
            _tmpReplies = _stmt.getText(_columnIndexOfReplies)
          }
          val _tmpCachedAt: Long
          _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
          // Arguments are positional, so they must follow the CommentEntity constructor order, the
          // same order as the insert column list.
          _item = CommentEntity(_tmpId,_tmpOwnerUserId,_tmpFeedId,_tmpUserId,_tmpUserDetails,_tmpUsername,_tmpUserName,_tmpUserProfilePic,_tmpContent,_tmpParentId,_tmpLikesCount,_tmpRepliesCount,_tmpHasMedia,_tmpMedia,_tmpCreatedAt,_tmpUpdatedAt,_tmpHasLiked,_tmpReplies,_tmpCachedAt,)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the replies to one parent for one owner, oldest first, whatever their feedId; a row
   * whose parentId points at a reply is only returned when that reply's id is passed.
   */
  public override fun getReplies(ownerUserId: String, parentId: String): Flow<List<CommentEntity>> {
    val _sql: String = "SELECT * FROM comments WHERE ownerUserId = ? AND parentId = ? ORDER BY createdAt ASC"
    // Observes the same table as getCommentsByFeed, so a write to any comment re-runs both
    // queries, not only the rows the write touched.
    return createFlow(__db, false, arrayOf("comments")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, parentId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfFeedId: Int = getColumnIndexOrThrow(_stmt, "feedId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserDetails: Int = getColumnIndexOrThrow(_stmt, "userDetails")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name_display")
        val _columnIndexOfUserProfilePic: Int = getColumnIndexOrThrow(_stmt, "userProfilePic")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfLikesCount: Int = getColumnIndexOrThrow(_stmt, "likesCount")
        val _columnIndexOfRepliesCount: Int = getColumnIndexOrThrow(_stmt, "repliesCount")
        val _columnIndexOfHasMedia: Int = getColumnIndexOrThrow(_stmt, "hasMedia")
        val _columnIndexOfMedia: Int = getColumnIndexOrThrow(_stmt, "media")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfHasLiked: Int = getColumnIndexOrThrow(_stmt, "hasLiked")
        val _columnIndexOfReplies: Int = getColumnIndexOrThrow(_stmt, "replies")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        val _result: MutableList<CommentEntity> = mutableListOf()
        // The row mapping below matches getCommentsByFeed field for field, so a schema change must
        // be applied to both.
        while (_stmt.step()) {
          val _item: CommentEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOwnerUserId: String
          _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
          val _tmpFeedId: String
          _tmpFeedId = _stmt.getText(_columnIndexOfFeedId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUserDetails: String?
          if (_stmt.isNull(_columnIndexOfUserDetails)) {
            _tmpUserDetails = null
          } else {
            _tmpUserDetails = _stmt.getText(_columnIndexOfUserDetails)
          }
          val _tmpUsername: String?
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _tmpUsername = null
          } else {
            _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          }
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpUserProfilePic: String?
          if (_stmt.isNull(_columnIndexOfUserProfilePic)) {
            _tmpUserProfilePic = null
          } else {
            _tmpUserProfilePic = _stmt.getText(_columnIndexOfUserProfilePic)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpParentId: String?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          }
          val _tmpLikesCount: Int
          _tmpLikesCount = _stmt.getLong(_columnIndexOfLikesCount).toInt()
          val _tmpRepliesCount: Int
          _tmpRepliesCount = _stmt.getLong(_columnIndexOfRepliesCount).toInt()
          val _tmpHasMedia: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasMedia).toInt()
          _tmpHasMedia = _tmp != 0
          val _tmpMedia: String?
          if (_stmt.isNull(_columnIndexOfMedia)) {
            _tmpMedia = null
          } else {
            _tmpMedia = _stmt.getText(_columnIndexOfMedia)
          }
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          val _tmpHasLiked: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasLiked).toInt()
          _tmpHasLiked = _tmp_1 != 0
          val _tmpReplies: String?
          if (_stmt.isNull(_columnIndexOfReplies)) {
            _tmpReplies = null
          } else {
            _tmpReplies = _stmt.getText(_columnIndexOfReplies)
          }
          val _tmpCachedAt: Long
          _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
          _item = CommentEntity(_tmpId,_tmpOwnerUserId,_tmpFeedId,_tmpUserId,_tmpUserDetails,_tmpUsername,_tmpUserName,_tmpUserProfilePic,_tmpContent,_tmpParentId,_tmpLikesCount,_tmpRepliesCount,_tmpHasMedia,_tmpMedia,_tmpCreatedAt,_tmpUpdatedAt,_tmpHasLiked,_tmpReplies,_tmpCachedAt,)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites the like flag and the count together in one UPDATE. The caller supplies the new
   * count and nothing is incremented here. If no row has that owner and id, nothing changes and no
   * error is raised.
   */
  public override suspend fun setLikeState(
    ownerUserId: String,
    commentId: String,
    hasLiked: Boolean,
    likesCount: Int,
  ) {
    val _sql: String = "UPDATE comments SET hasLiked = ?, likesCount = ? WHERE ownerUserId = ? AND id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // hasLiked is bound as 1 or 0, the same encoding the insert adapter uses.
        val _tmp: Int = if (hasLiked) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, likesCount.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 4
        _stmt.bindText(_argIndex, commentId)
        // A single step executes the write; there is no result row to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes only the row with this id; its replies stay until deleteRepliesByParent is called with
   * the same id.
   */
  public override suspend fun deleteComment(ownerUserId: String, commentId: String) {
    val _sql: String = "DELETE FROM comments WHERE ownerUserId = ? AND id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, commentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the direct replies of one parent; rows whose parentId is one of those replies are left
   * in place.
   */
  public override suspend fun deleteRepliesByParent(ownerUserId: String, parentId: String) {
    val _sql: String = "DELETE FROM comments WHERE ownerUserId = ? AND parentId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, parentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears every cached row of a feed for this owner, top-level comments and replies alike,
   * because the filter ignores parentId.
   */
  public override suspend fun deleteCommentsByFeed(ownerUserId: String, feedId: String) {
    val _sql: String = "DELETE FROM comments WHERE ownerUserId = ? AND feedId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, feedId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns an empty list: no type converters are needed, because every column is bound directly
   * as text or an integer.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
