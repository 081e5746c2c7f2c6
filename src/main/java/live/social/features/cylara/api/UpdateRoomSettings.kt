/*
 * Holds optional room settings that kotlinx.serialization maps to and from JSON under the
 * snake_case keys given by each SerialName.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a JSON object that lacks any of these keys still decodes.
 */
@Serializable
data class UpdateRoomSettings(
    @SerialName("is_comments_enabled") val isCommentsEnabled: Boolean? = null,
    @SerialName("is_likes_enabled") val isLikesEnabled: Boolean? = null,
    @SerialName("is_hand_raise_enabled") val isHandRaiseEnabled: Boolean? = null,
    @SerialName("max_co_hosts") val maxCoHosts: Int? = null,
    @SerialName("max_speakers") val maxSpeakers: Int? = null
)
