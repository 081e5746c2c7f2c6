package live.vync.features.messaging.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Room settings change; a null field is left out of the body. The wire keys are those of
 * RoomSettingsResponse.
 */
@Serializable
data class UpdateRoomSettingsRequest(
    @SerialName("media_permission") val mediaPermission: String? = null,
    @SerialName("post_permission") val postPermission: String? = null,
    @SerialName("allowed_content") val allowedContent: Map<String, Boolean>? = null,
)
