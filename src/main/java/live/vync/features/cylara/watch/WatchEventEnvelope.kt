/*
 * Serializable shape of a watch event; the snake_case keys map to videoId, positionMs and
 * updatedAt, and omitted fields fall back to 0 or null.
 */
package live.vync.features.cylara.watch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WatchEventEnvelope(
    val type: String,
    val seq: Long = 0,
    @SerialName("video_id") val videoId: String? = null,
    val state: String? = null,
    @SerialName("position_ms") val positionMs: Long = 0,
    @SerialName("updated_at") val updatedAt: Long = 0,
)
