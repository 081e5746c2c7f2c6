/*
 * Declares the data access contract for the comments table, with every query and write filtered by
 * ownerUserId so rows cached for one owner stay apart from another's. Top-level comments are rows
 * with a null parentId. Replies are fetched per parent. Reads return Flows that emit again when
 * the table changes, and writes suspend.
 */
package live.vync.features.home.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
public interface CommentDao {
  /**
   * REPLACE turns a key clash into an overwrite of the whole stored row, local hasLiked and
   * likesCount included.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun insertComments(comments: List<CommentEntity>)

  @Query("SELECT * FROM comments WHERE ownerUserId = :ownerUserId AND feedId = :feedId AND parentId IS NULL ORDER BY createdAt DESC")
  public fun getCommentsByFeed(ownerUserId: String, feedId: String): Flow<List<CommentEntity>>

  @Query("SELECT * FROM comments WHERE ownerUserId = :ownerUserId AND parentId = :parentId ORDER BY createdAt ASC")
  public fun getReplies(ownerUserId: String, parentId: String): Flow<List<CommentEntity>>

  @Query("UPDATE comments SET hasLiked = :hasLiked, likesCount = :likesCount WHERE ownerUserId = :ownerUserId AND id = :commentId")
  public suspend fun setLikeState(
    ownerUserId: String,
    commentId: String,
    hasLiked: Boolean,
    likesCount: Int,
  )

  @Query("DELETE FROM comments WHERE ownerUserId = :ownerUserId AND id = :commentId")
  public suspend fun deleteComment(ownerUserId: String, commentId: String)

  /**
   * Only direct children match; rows whose parentId is one of these replies are kept.
   */
  @Query("DELETE FROM comments WHERE ownerUserId = :ownerUserId AND parentId = :parentId")
  public suspend fun deleteRepliesByParent(ownerUserId: String, parentId: String)

  @Query("DELETE FROM comments WHERE ownerUserId = :ownerUserId AND feedId = :feedId")
  public suspend fun deleteCommentsByFeed(ownerUserId: String, feedId: String)
}
