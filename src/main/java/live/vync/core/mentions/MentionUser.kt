/*
 * Immutable user record; avatarUrl and verificationBadges may be null.
 */
package live.vync.core.mentions

data class MentionUser(
    val id: String,
    val username: String,
    val fullName: String,
    val avatarUrl: String?,
    val isVerified: Boolean,
    val verificationBadges: List<String>?,
)
