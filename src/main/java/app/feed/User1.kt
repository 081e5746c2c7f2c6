/*
 * Holds a user with a required username and an untyped badge list, and has no isVerified field.
 */
package app.feed

data class User1(
    @JvmField val id: String?,
    @JvmField val username: String,
    @JvmField val fullName: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val verificationBadges: List<Any?>?,
    @JvmField val isFollowed: Boolean?
)
