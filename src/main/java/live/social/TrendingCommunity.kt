/*
 * Community record in which only id, name and the untyped memberAvatars list are non-null; every
 * other field may be null.
 */
package live.social

data class TrendingCommunity(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val slug: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val followersCount: Int?,
    @JvmField val isJoined: Boolean?,
    @JvmField val isMember: Boolean?,
    @JvmField val memberAvatars: ArrayList<*>,
)
