package app.feed

/** The author of a discovery feed's parent (ParentFeed.user); only username is required. */
data class UserV1(
    @JvmField val id: String?,
    @JvmField val username: String,
    @JvmField val fullName: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val isFollowed: Boolean?,
    @JvmField val verificationBadges: List<VerificationBadgeV1?>?,
)
