package app.feed

/**
 * id may be null while username never is; badges are untyped elements.
 */
data class User(
    @JvmField val id: String?,
    @JvmField val username: String,
    @JvmField val fullName: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val verificationBadges: List<Any?>?,
    @JvmField val isFollowed: Boolean?
)
