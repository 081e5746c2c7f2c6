/*
 * Holds a room's posting and media rules and two counts, read from snake_case JSON keys.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode as null, an empty map or zero.
 */
@Serializable
data class RoomRulesView(
    @SerialName("post_permission") val postPermission: String? = null,
    @SerialName("media_permission") val mediaPermission: String? = null,
    @SerialName("allowed_content") val allowedContent: Map<String, Boolean> = emptyMap(),
    @SerialName("always_post_count") val alwaysPostCount: Int = 0,
    @SerialName("muted_count") val mutedCount: Int = 0,
)
