/*
 * Serializable profile update body; each field defaults to null, so callers can construct it with
 * only the values they set.
 */
package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileRequest(
    @SerialName("show_mature_content") val showMatureContent: Boolean? = null,
    @SerialName("full_name") val fullName: String? = null,
    val bio: String? = null,
)
