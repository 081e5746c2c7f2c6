/*
 * Room data access for the communities table, where each row belongs to one owner user id and one
 * list user id. The read returns a Flow that runs its query again whenever the table changes. Each
 * write runs its single statement through performSuspending as a write transaction, and
 * replaceForUser runs the interface's default body inside one transaction. One shared reader maps
 * query rows to CommunityEntity, and the two deletes that use a fixed list label share one
 * bind-and-step helper.
 */
package live.vync.features.profile.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room implementation of [CommunityDao], written by hand in the generated style of the other
 * *_Impl files; the insert goes through [CommunityEntityInsertionAdapter].
 */
public class CommunityDao_Impl(
  private val __db: RoomDatabase,
) : CommunityDao {
  /**
   * Shared by every insertCommunities call.
   */
  private val __insertAdapterOfCommunityEntity: EntityInsertAdapter<CommunityEntity> =
      CommunityEntityInsertionAdapter()

  public override fun getCommunitiesByUser(ownerUserId: String, userId: String): Flow<List<CommunityEntity>> {
    val _sql: String = "SELECT * FROM communities WHERE ownerUserId = ? AND userId = ? ORDER BY name ASC"
    // false marks a read outside a transaction. The communities table is the one Room watches, so
    // any write to it re-runs this query and emits a new list.
    return createFlow(__db, false, arrayOf("communities")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind indexes start at 1 and follow the placeholder order: owner first, then user.
        _stmt.bindText(1, ownerUserId)
        _stmt.bindText(2, userId)
        readCommunities(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertCommunities(communities: List<CommunityEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCommunityEntity.insert(_connection, communities)
  }

  public override suspend fun deleteCommunitiesByUser(ownerUserId: String, userId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM communities WHERE userId = ? AND ownerUserId = ?")
    try {
      // The placeholders here are in the opposite order to the read query, so userId binds first.
      // Swapping these binds would match the wrong rows.
      _stmt.bindText(1, userId)
      _stmt.bindText(2, ownerUserId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun clearTrendingCommunities(ownerUserId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    runOwnerDelete(_connection, "DELETE FROM communities WHERE userId = 'trending' AND ownerUserId = ?", ownerUserId)
  }

  public override suspend fun replaceForUser(
    ownerUserId: String,
    userId: String,
    communities: List<CommunityEntity>,
  ): Unit = performInTransactionSuspending(__db) {
    // Runs the interface's default body in one transaction. Every write it makes commits together,
    // or none commit if it throws.
    super@CommunityDao_Impl.replaceForUser(ownerUserId, userId, communities)
  }

  public override suspend fun clearRecommendedCommunities(ownerUserId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    runOwnerDelete(_connection, "DELETE FROM communities WHERE userId = 'recommended' AND ownerUserId = ?", ownerUserId)
  }

  public override suspend fun deleteFromUserList(
    ownerUserId: String,
    userId: String,
    communityId: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM communities WHERE id = ? AND userId = ? AND ownerUserId = ?")
    try {
      // All three keys must match, so only that community is removed, and only from that one list.
      _stmt.bindText(1, communityId)
      _stmt.bindText(2, userId)
      _stmt.bindText(3, ownerUserId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Unlike the deletes, this WHERE clause does not filter on userId. The follow flag changes on
   * the community's rows in every list cached for the owner.
   */
  public override suspend fun updateFollowState(
    ownerUserId: String,
    communityId: String,
    isFollowed: Boolean,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE communities SET isFollowed = ? WHERE id = ? AND ownerUserId = ?")
    try {
      // SQLite has no boolean type, so true is stored as 1 and false as 0.
      val _tmp: Int = if (isFollowed) 1 else 0
      _stmt.bindLong(1, _tmp.toLong())
      _stmt.bindText(2, communityId)
      _stmt.bindText(3, ownerUserId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * The SQL must have exactly one placeholder, which is bound to ownerUserId. The statement is
     * closed even when step throws.
     */
    private fun runOwnerDelete(_connection: SQLiteConnection, _sql: String, ownerUserId: String) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, ownerUserId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun readCommunities(_stmt: SQLiteStatement): List<CommunityEntity> {
      // Columns are looked up by name once, before the loop. A missing column throws instead of
      // reading the wrong slot.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
      val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "shortName")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfFollowersCount: Int = getColumnIndexOrThrow(_stmt, "followersCount")
      val _columnIndexOfIsFollowed: Int = getColumnIndexOrThrow(_stmt, "isFollowed")
      val _columnIndexOfIsOwner: Int = getColumnIndexOrThrow(_stmt, "isOwner")
      val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
      val _result: MutableList<CommunityEntity> = mutableListOf()
      while (_stmt.step()) {
        // A null flag stays null, 0 reads as false, and any other value reads as true; for
        // example, 2 reads as true.
        val _tmpIsFollowed: Boolean? = if (_stmt.isNull(_columnIndexOfIsFollowed)) null else _stmt.getLong(_columnIndexOfIsFollowed).toInt() != 0
        val _tmpIsOwner: Boolean? = if (_stmt.isNull(_columnIndexOfIsOwner)) null else _stmt.getLong(_columnIndexOfIsOwner).toInt() != 0
        // Arguments are positional and must follow CommunityEntity's constructor order. id,
        // userId, ownerUserId, name and cachedAt are read without null checks.
        _result.add(CommunityEntity(
          _stmt.getText(_columnIndexOfId),
          _stmt.getText(_columnIndexOfUserId),
          _stmt.getText(_columnIndexOfOwnerUserId),
          _stmt.getText(_columnIndexOfName),
          if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription),
          if (_stmt.isNull(_columnIndexOfSlug)) null else _stmt.getText(_columnIndexOfSlug),
          if (_stmt.isNull(_columnIndexOfShortName)) null else _stmt.getText(_columnIndexOfShortName),
          if (_stmt.isNull(_columnIndexOfImage)) null else _stmt.getText(_columnIndexOfImage),
          if (_stmt.isNull(_columnIndexOfFollowersCount)) null else _stmt.getLong(_columnIndexOfFollowersCount).toInt(),
          _tmpIsFollowed,
          _tmpIsOwner,
          _stmt.getLong(_columnIndexOfCachedAt),
        ))
      }
      // No matching rows give an empty list, not null.
      return _result
    }
  }
}
