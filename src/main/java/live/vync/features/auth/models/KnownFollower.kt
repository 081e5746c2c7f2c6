/*
 * Follower summary decoded from JSON with snake_case keys; every field has a default, so partial
 * objects still decode.
 */
package live.vync.features.auth.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class KnownFollower(
    val id: String = "",
    val username: String = "",
    @SerialName("full_name") val fullName: String = "",
    @SerialName("avatar_url") val avatarUrl: String? = null
) {
    /**
     * A blank fullName, such as "  ", falls back to username.
     */
    val displayName: String
        get() = fullName.ifBlank { username }
}
