package live.social

/**
 * id, name and memberAvatars are required; the other fields may be null.
 */
data class TrendingCommunity(
    val id: String,
    val name: String,
    val slug: String?,
    val avatarUrl: String?,
    val followersCount: Int?,
    val isJoined: Boolean?,
    val isMember: Boolean?,
    val memberAvatars: ArrayList<*>,
)
