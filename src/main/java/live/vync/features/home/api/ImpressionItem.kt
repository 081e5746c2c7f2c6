/*
 * One feed item's impression as JSON: its id, milliseconds viewed and a percentage, written under
 * snake_case keys.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImpressionItem(
    @SerialName("feed_id") val feedId: String,
    @SerialName("duration_ms") val durationMs: Long,
    val percentage: Float,
)
