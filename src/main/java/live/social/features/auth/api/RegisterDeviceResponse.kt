/*
 * Decoded registration response: decoding fails if device_id or id is missing, while an absent
 * message becomes null.
 */
package live.social.features.auth.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceResponse(
    val message: String? = null,
    @SerialName("device_id") val deviceId: String,
    val id: String
)
