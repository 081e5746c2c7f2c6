/*
 * Decodes camera seat usage and converts it into the video layer's CameraSeats.
 */
package live.social.features.cylara.api

import kotlinx.serialization.Serializable
import live.features.cylara.video.CameraSeats

/**
 * Missing fields decode as zero seats and an empty holder list.
 */
@Serializable
data class CameraSeatsBody(
    val used: Int = 0,
    val max: Int = 0,
    val holders: List<String> = emptyList()
) {
    fun toSeats(): CameraSeats = CameraSeats(used, max, holders)
}
