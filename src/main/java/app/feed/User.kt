package app.feed

/**
 * id may be null while username never is; badges are untyped elements.
 * Only username is non-null; badge elements are untyped, so check their type before use.
 */
data class User(
    val id: String?,
    val username: String,
    val fullName: String?,
    val avatarUrl: String?,
    val isVerified: Boolean?,
    val verificationBadges: List<Any?>?,
    val isFollowed: Boolean?
)
