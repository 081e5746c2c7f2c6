package live.vync.features.profile.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * The binding order must match the 12-column list in `createQuery`. Positions are 1-based.
 */
class CommunityEntityInsertionAdapter : EntityInsertAdapter<CommunityEntity>() {
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `communities` (`id`,`userId`,`ownerUserId`,`name`,`description`,`slug`,`shortName`,`image`,`followersCount`,`isFollowed`,`isOwner`,`cachedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

  override fun bind(statement: SQLiteStatement, entity: CommunityEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.userId)
    statement.bindText(3, entity.ownerUserId)
    statement.bindText(4, entity.name)
    // Each nullable field takes the bindNull branch when null and bindText or bindLong otherwise.
    val _tmpDescription: String? = entity.description
    if (_tmpDescription == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpDescription)
    }
    val _tmpSlug: String? = entity.slug
    if (_tmpSlug == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpSlug)
    }
    val _tmpShortName: String? = entity.shortName
    if (_tmpShortName == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpShortName)
    }
    val _tmpImage: String? = entity.image
    if (_tmpImage == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpImage)
    }
    // The Int is widened to Long for bindLong. For example, 42 is bound as 42L.
    val _tmpFollowersCount: Int? = entity.followersCount
    if (_tmpFollowersCount == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, _tmpFollowersCount.toLong())
    }
    // Stored as 1/0, for example true becomes 1. Null takes the bindNull branch, so it never becomes 0.
    val _tmpIsFollowed: Boolean? = entity.isFollowed
    val _tmp: Int? = _tmpIsFollowed?.let {
      if (it) 1 else 0
    }
    if (_tmp == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmp.toLong())
    }
    val _tmpIsOwner: Boolean? = entity.isOwner
    val _tmp_1: Int? = _tmpIsOwner?.let {
      if (it) 1 else 0
    }
    if (_tmp_1 == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmp_1.toLong())
    }
    // `cachedAt` is non-null, so it is always bound directly.
    statement.bindLong(12, entity.cachedAt)
  }
}
