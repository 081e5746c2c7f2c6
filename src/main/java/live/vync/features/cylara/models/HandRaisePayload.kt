/*
 * Serializable record of one hand raise; only the avatar may be omitted, defaulting to null.
 */
package live.vync.features.cylara.models

import kotlinx.serialization.Serializable

@Serializable
data class HandRaisePayload(
    val senderSid: String,
    val senderName: String,
    val senderAvatar: String? = null,
    val handRaiseId: String,
    val timestamp: Long
)
