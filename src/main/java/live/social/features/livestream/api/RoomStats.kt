/*
 * Holds a room's aggregate counters, decoded from snake_case JSON keys; any key absent from the
 * payload decodes as zero.
 */
package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoomStats(
    @SerialName("peak_concurrent_viewers") val peakConcurrentViewers: Int = 0,
    @SerialName("total_views") val totalViews: Int = 0,
    @SerialName("total_likes") val totalLikes: Int = 0,
    @SerialName("total_comments") val totalComments: Int = 0,
)
