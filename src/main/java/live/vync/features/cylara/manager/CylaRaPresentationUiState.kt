package live.vync.features.cylara.manager

import io.livekit.android.room.Room
import live.social.features.cylara.chat.CylaRaChatManager

/**
 * Presentation-related part of the audio room UI state.
 */
public data class CylaRaPresentationUiState(
    val isVisible: Boolean,
    val isExpanded: Boolean,
    val isRoomClosed: Boolean,
    val room: Room?,
    val chatManager: CylaRaChatManager?,
)
