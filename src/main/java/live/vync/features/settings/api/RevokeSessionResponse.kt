/*
 * Serializable response holding an integer revoked count and a device identifier mapped from the
 * device_id field.
 */
package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RevokeSessionResponse(
    val revoked: Int,
    @SerialName("device_id") val deviceId: String
)
