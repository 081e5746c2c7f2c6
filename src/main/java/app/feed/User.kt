package app.feed

/**
 * id may be null while username never is; badges are untyped elements.
 * Only username is non-null; badge elements are untyped, so check their type before use.
 */
data class User(
    @JvmField val id: String?,
    @JvmField val username: String,
    @JvmField val fullName: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val isVerified: Boolean?,
    @JvmField val verificationBadges: List<VerificationBadge>?,
    @JvmField val isFollowed: Boolean?
)
