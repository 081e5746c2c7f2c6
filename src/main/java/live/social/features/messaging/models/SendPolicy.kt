/*
 * Holds a serializable posting policy: whether posting is allowed, why, any mute end time, and
 * which content types are permitted.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON keys fall back to the defaults: posting allowed, no reason or mute, and types from
 * ChatContentType.ALL.
 */
@Serializable
data class SendPolicy(
    @SerialName("can_post") val canPost: Boolean = true,
    val reason: String? = null,
    @SerialName("muted_until") val mutedUntil: String? = null,
    @SerialName("allowed_types") val allowedTypes: List<String> = ChatContentType.ALL
)
