package live.vync.features.livestream

import android.content.Context
import io.livekit.android.room.track.VideoPreset
import io.livekit.android.room.track.VideoPreset169

/** The camera preset a host publishes, with the lower simulcast layers sent beside it. */
class LivestreamTrackConfig(val preset: VideoPreset169, val simulcastLayers: List<VideoPreset>)

/** Picks the publishing preset from the device's recommended resolution. */
object LivestreamConfigFactory {
    fun create(context: Context): LivestreamTrackConfig = when (recommendedResolution(context)) {
        VideoResolution.H540 -> LivestreamTrackConfig(VideoPreset169.H540, listOf(VideoPreset169.H180, VideoPreset169.H360))
        VideoResolution.H720 -> LivestreamTrackConfig(VideoPreset169.H720, listOf(VideoPreset169.H180, VideoPreset169.H360))
        VideoResolution.H1080 -> LivestreamTrackConfig(VideoPreset169.H1080, listOf(VideoPreset169.H360, VideoPreset169.H720))
    }
}
