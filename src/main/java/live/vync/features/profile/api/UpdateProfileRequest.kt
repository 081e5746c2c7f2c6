package live.vync.features.profile.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the update_me call. Each field defaults to null, so a request carries only the fields
 * that are set.
 */
@Serializable
data class UpdateProfileRequest(
    @SerialName("full_name") val full_name: String? = null,
    val username: String? = null,
    val bio: String? = null,
    @SerialName("date_of_birth") val date_of_birth: String? = null,
    val gender: String? = null,
    @SerialName("avatar_url") val avatar: String? = null,
    @SerialName("cover_url") val cover_url: String? = null,
    val location: String? = null,
    val website: String? = null,
    @SerialName("is_private") val is_private: Boolean? = null,
)
