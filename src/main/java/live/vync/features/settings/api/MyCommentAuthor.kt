package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lightweight author identity attached to a comment:
 * id, username, full_name, avatar_url.
 */
@Serializable
data class MyCommentAuthor(
    val id: String = "",
    val username: String = "",
    @SerialName("full_name") val fullName: String = "",
    @SerialName("avatar_url") val avatarUrl: String? = null,
) {
    /**
     * A blank or whitespace-only fullName falls back to username; both empty yields an empty
     * string.
     */
    val displayName: String
        get() = if (fullName.isNotBlank()) fullName else username
}
