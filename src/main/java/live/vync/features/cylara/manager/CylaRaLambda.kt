/*
 * Builds functions that callers run later: a reducer that moves CylaRaState into a joined,
 * expanded room, a LazyGrid content block for animation presets, and a long-press handler for a
 * video. Each one captures its arguments when it is built, but values held in State or
 * MutableState are read each time the function runs.
 */
package live.vync.features.cylara.manager

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope
import io.livekit.android.room.Room
import live.social.features.cylara.chat.CylaRaChatManager
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.editor.cinema.animation.AnimationPresetCell
import live.vync.features.editor.cinema.animation.AnimationPresetHeader
import live.vync.features.editor.cinema.animation.AnimationPresetItem
import live.vync.features.editor.cinema.animation.OverlayAnimationData
import live.vync.features.editor.cinema.animation.OverlayAnimationState
import live.social.features.home.models.Feed
import live.vync.features.video.components.HeartBurst
import live.vync.features.video.components.HeartBurstState

// Shows the joined room expanded; audio mute and the other flags keep their current values.
internal fun joinedRoomUpdate(
    participants: List<AudioParticipantInfo>,
    room: Room?,
    chatManager: CylaRaChatManager?,
    roomId: String?,
    roomName: String?,
    isMicrophoneEnabled: Boolean,
    currentUserRole: CylaRaRole
): (CylaRaState) -> CylaRaState = { state ->
    state.copy(
        isVisible = true,
        isExpanded = true,
        room = room,
        chatManager = chatManager,
        roomId = roomId,
        roomName = roomName,
        roomTopic = null,
        participantCount = participants.size,
        participants = participants,
        isMicrophoneEnabled = isMicrophoneEnabled,
        currentUserRole = currentUserRole
    )
}

/**
 * The header takes the grid's first slot, so preset index i sits at grid position i + 1. Each cell
 * gets the whole list plus its index. The contentType is the preset's runtime class, so the grid
 * reuses a composition only between presets of the same class. Header and cells share the same
 * selectedIndex and selectedPresetKey holders, so a write from either one is seen by both.
 */
internal fun animationPresetGrid(
    presets: ArrayList<AnimationPresetItem>,
    overlayState: OverlayAnimationState,
    isPlaying: Boolean,
    overlayData: OverlayAnimationData,
    onPresetClick: (OverlayAnimationState) -> Unit,
    selectedIndex: MutableState<Int?>,
    selectedPresetKey: MutableState<String>
): LazyGridScope.() -> Unit = {
    item {
        AnimationPresetHeader(
            overlayState,
            isPlaying,
            overlayData,
            onPresetClick,
            selectedIndex,
            selectedPresetKey
        )
    }
    items(
        count = presets.size,
        contentType = { index -> presets[index].javaClass }
    ) { index ->
        AnimationPresetCell(
            presets,
            overlayState,
            isPlaying,
            overlayData,
            onPresetClick,
            selectedIndex,
            selectedPresetKey,
            index
        )
    }
}

// With seeking enabled, a long press on the left or right edge seeks 10 s; without it, the press drops a heart and likes the post.
internal fun videoLongPressHandler(
    hapticFeedback: HapticFeedback,
    isSeekEnabled: Boolean,
    onSeek: State<((Long) -> Unit)?>,
    pointerScope: PointerInputScope,
    heartBurstState: HeartBurstState,
    feed: Feed,
    onLike: State<() -> Unit>
): (Offset) -> Unit = { offset ->
    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    var seekDeltaMs: Long? = null
    if (isSeekEnabled && onSeek.value != null) {
        val width = pointerScope.size.width.toFloat()
        // A zero width, as before layout, leaves seekDeltaMs null instead of dividing by zero.
        if (width > 0f) {
            val fraction = offset.x / width
            // The left 35% seeks back, the right 35% seeks forward, and the middle 30% leaves
            // seekDeltaMs null. For width 1000, x = 300 gives 0.3 and −10000 ms, while x = 500
            // gives 0.5 and no seek.
            if (fraction < 0.35f) {
                seekDeltaMs = -10000L
            } else if (fraction > 0.65f) {
                seekDeltaMs = 10000L
            }
        }
    }
    if (seekDeltaMs != null) {
        // A press in the middle band, or one with seeking on but no onSeek, matches neither branch
        // and ends after the haptic.
        onSeek.value?.invoke(seekDeltaMs)
    } else if (!isSeekEnabled) {
        // nextId++ hands out the current id and then advances it, so each burst gets its own id.
        heartBurstState.bursts.add(HeartBurst(heartBurstState.nextId++, offset, System.currentTimeMillis()))
        // A null hasLiked counts as not liked. A post that is already liked still gets a heart but
        // no second like call.
        if (feed.hasLiked != true) {
            onLike.value()
        }
    }
}
