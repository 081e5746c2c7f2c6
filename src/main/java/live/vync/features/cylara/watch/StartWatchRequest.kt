/*
 * Serializable request body for the start-watching call; the video id goes out under the key
 * video_id.
 */
package live.vync.features.cylara.watch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartWatchRequest(
    @SerialName("video_id") val videoId: String,
)
