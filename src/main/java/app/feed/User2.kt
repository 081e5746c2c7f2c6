package app.feed

/** The author of a discovery feed (FeedFieldsDiscovery.user); only username is required. */
data class User2(
    @JvmField val id: String?,
    @JvmField val username: String,
    @JvmField val fullName: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val isFollowed: Boolean?,
    @JvmField val verificationBadges: List<VerificationBadge2?>?,
)
