package live.vync.features.livestream.battle.away

import io.livekit.android.room.track.VideoTrack

/**
 * A remote video [track] bound for display, with the away [room] it belongs to.
 */
data class AwayVideo(
    val room: AwayRoomTarget,
    val track: VideoTrack,
)
