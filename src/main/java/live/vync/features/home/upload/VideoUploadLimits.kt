/*
 * Serializable upload limits; max_seconds and max_bytes must be present when decoding, while a
 * missing verified becomes false.
 */
package live.vync.features.home.upload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VideoUploadLimits(
    @SerialName("max_seconds") val maxSeconds: Int,
    @SerialName("max_bytes") val maxBytes: Long,
    @SerialName("verified") val verified: Boolean = false,
)
