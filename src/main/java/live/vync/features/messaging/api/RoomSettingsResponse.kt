/*
 * Models a room's settings read from snake_case JSON keys, with every field optional.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON fall back to the null defaults instead of failing.
 */
@Serializable
data class RoomSettingsResponse(
    @SerialName("media_permission")
    val mediaPermission: String? = null,
    @SerialName("post_permission")
    val postPermission: String? = null,
    @SerialName("allowed_content")
    val allowedContent: Map<String, Boolean>? = null,
)
