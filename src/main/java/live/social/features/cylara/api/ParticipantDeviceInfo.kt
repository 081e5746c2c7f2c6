/*
 * Serializable participant device details read from snake_case JSON keys; both fields default to
 * null when absent, and the metadata stays an untyped JsonObject.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ParticipantDeviceInfo(
    @SerialName("device_id") val deviceId: String? = null,
    @SerialName("user_metadata") val userMetadata: JsonObject? = null
)
