/*
 * Describes a room's feature switches and participant limits as serializable data, keyed by
 * snake_case JSON names.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from decoded input take the defaults: every feature enabled and both caps null.
 */
@Serializable
data class RoomSettings(
    @SerialName("is_chat_enabled") val isChatEnabled: Boolean = true,
    @SerialName("is_likes_enabled") val isLikesEnabled: Boolean = true,
    @SerialName("is_hand_raise_enabled") val isHandRaiseEnabled: Boolean = true,
    @SerialName("max_co_hosts") val maxCoHosts: Int? = null,
    @SerialName("max_speakers") val maxSpeakers: Int? = null,
)
