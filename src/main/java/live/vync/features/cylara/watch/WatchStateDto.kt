/*
 * Carries one room's watch state over the wire as JSON, mapping the snake_case keys onto Kotlin
 * properties.
 */
package live.vync.features.cylara.watch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WatchStateDto(
    @SerialName("video_id") val videoId: String,
    val state: String,
    @SerialName("position_ms") val positionMs: Long = 0,
    @SerialName("updated_at") val updatedAt: Long = 0,
    val seq: Long = 0,
)
