/*
 * Pairs a participant identity with its optional video track and a local flag.
 */
package live.features.cylara.video

import io.livekit.android.room.track.VideoTrack

data class CameraTile(
    val identity: String,
    val track: VideoTrack?,
    val isLocal: Boolean,
)
