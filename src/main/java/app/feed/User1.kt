package app.feed

/**
 * username is non-null but id is nullable, so id cannot identify alone.
 */
data class User1(
    val id: String?,
    val username: String,
    val fullName: String?,
    val avatarUrl: String?,
    val verificationBadges: List<Any?>?,
    val isFollowed: Boolean?
)
