/*
 * Immutable snapshot of what the floating mini-player shows and which room session backs it. Every
 * field has a false, null or unknown default, so the no-argument instance describes a hidden
 * player with no room attached.
 */
package live.vync.features.livestream.manager

import androidx.compose.ui.geometry.Offset
import io.livekit.android.room.Room
import io.livekit.android.room.track.VideoTrack
import live.vync.features.livestream.StreamOrientation
import live.vync.features.livestream.chat.LivestreamChatManager

data class MiniPlayerState(
    val isVisible: Boolean = false,
    val isExpanded: Boolean = false,
    val room: Room? = null,
    val videoTrack: VideoTrack? = null,
    val isScreenshare: Boolean = false,
    val lastKnownAspect: StreamOrientation = StreamOrientation.UNKNOWN,
    val chatManager: LivestreamChatManager? = null,
    val roomId: String? = null,
    val isHost: Boolean = false,
    val position: Offset? = null,
    val hostAvatarUrl: String? = null, // Host avatar image URL.
    val participantId: String? = null, // The viewer's participant id in the room, which leaving hands the server.
)
