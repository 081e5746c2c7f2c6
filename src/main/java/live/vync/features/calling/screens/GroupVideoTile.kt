/*
 * Holds the state of one participant's tile in the group call grid, with an optional avatar and
 * video track.
 */
package live.vync.features.calling.screens

import io.livekit.android.room.track.VideoTrack

data class GroupVideoTile(
    val id: String,
    val displayName: String,
    val avatarUrl: String?,
    val videoTrack: VideoTrack?,
    val isVideoOff: Boolean,
    val isMuted: Boolean,
    val isSpeaking: Boolean,
    val isLocal: Boolean,
)
