/*
 * Holds one community entry, as used in both lists of CommunitiesData. id, name and memberAvatars
 * are required and the other fields are nullable. Equality compares all eight fields, and hashCode
 * folds them with 31, counting each null as 0.
 */
package live.social

class RecommendedCommunity(
  @JvmField val id: String,
  @JvmField val name: String,
  @JvmField val slug: String?,
  @JvmField val avatarUrl: String?,
  @JvmField val followersCount: Int?,
  @JvmField val isJoined: Boolean?,
  @JvmField val isMember: Boolean?,
  @JvmField val memberAvatars: ArrayList<String>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is RecommendedCommunity) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (slug != other.slug) return false
    if (avatarUrl != other.avatarUrl) return false
    if (followersCount != other.followersCount) return false
    // A null isJoined or isMember is not equal to false, so unknown and false membership stay
    // distinct.
    if (isJoined != other.isJoined) return false
    if (isMember != other.isMember) return false
    // Avatar lists match only when they hold the same URLs in the same order.
    if (memberAvatars != other.memberAvatars) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (slug?.hashCode() ?: 0)
    result = 31 * result + (avatarUrl?.hashCode() ?: 0)
    result = 31 * result + (followersCount?.hashCode() ?: 0)
    result = 31 * result + (isJoined?.hashCode() ?: 0)
    result = 31 * result + (isMember?.hashCode() ?: 0)
    result = 31 * result + memberAvatars.hashCode()
    return result
  }

  override fun toString(): String =
      "RecommendedCommunity(id=$id, name=$name, slug=$slug, avatarUrl=$avatarUrl, followersCount=$followersCount, isJoined=$isJoined, isMember=$isMember, memberAvatars=$memberAvatars)"
}
