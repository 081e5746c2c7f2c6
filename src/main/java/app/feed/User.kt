package app.feed

/**
 * id may be null while username never is; badges are untyped elements.
 */
data class User(
    val id: String?,
    val username: String,
    val fullName: String?,
    val avatarUrl: String?,
    val verificationBadges: List<Any?>?,
    val isFollowed: Boolean?
)
