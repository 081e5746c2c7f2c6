package live.vync.features.profile.database

import androidx.room.d_2
import j6.c_2

/**
 * The binding order must match the 12-column list in `createQuery`. Positions are 1-based.
 */
class CommunityEntityInsertionAdapter : d_2<CommunityEntity>() {
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `communities` (`id`,`userId`,`ownerUserId`,`name`,`description`,`slug`,`shortName`,`image`,`followersCount`,`isFollowed`,`isOwner`,`cachedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

  override fun bind(statement: c_2, entity: CommunityEntity) {
    statement.F(1, entity.id)
    statement.F(2, entity.userId)
    statement.F(3, entity.ownerUserId)
    statement.F(4, entity.name)
    // Each nullable field takes the `n` branch when null and `F` or `j` otherwise.
    val _tmpDescription: String? = entity.description
    if (_tmpDescription == null) {
      statement.n(5)
    } else {
      statement.F(5, _tmpDescription)
    }
    val _tmpSlug: String? = entity.slug
    if (_tmpSlug == null) {
      statement.n(6)
    } else {
      statement.F(6, _tmpSlug)
    }
    val _tmpShortName: String? = entity.shortName
    if (_tmpShortName == null) {
      statement.n(7)
    } else {
      statement.F(7, _tmpShortName)
    }
    val _tmpImage: String? = entity.image
    if (_tmpImage == null) {
      statement.n(8)
    } else {
      statement.F(8, _tmpImage)
    }
    // The Int is widened to Long for `j`. For example, 42 is bound as 42L.
    val _tmpFollowersCount: Int? = entity.followersCount
    if (_tmpFollowersCount == null) {
      statement.n(9)
    } else {
      statement.j(9, _tmpFollowersCount.toLong())
    }
    // Stored as 1/0, for example true becomes 1. Null takes the `n` branch, so it never becomes 0.
    val _tmpIsFollowed: Boolean? = entity.isFollowed
    val _tmp: Int? = _tmpIsFollowed?.let {
      if (it) 1 else 0
    }
    if (_tmp == null) {
      statement.n(10)
    } else {
      statement.j(10, _tmp.toLong())
    }
    val _tmpIsOwner: Boolean? = entity.isOwner
    val _tmp_1: Int? = _tmpIsOwner?.let {
      if (it) 1 else 0
    }
    if (_tmp_1 == null) {
      statement.n(11)
    } else {
      statement.j(11, _tmp_1.toLong())
    }
    // `cachedAt` is non-null, so it is always bound directly.
    statement.j(12, entity.cachedAt)
  }
}
