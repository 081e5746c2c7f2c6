/*
 * Handles gestures on a shorts item: a double tap likes with a heart burst, a long press opens the
 * share sheet, and a single tap shows a mute icon. The surrounding UI reacts to the state objects
 * that the gesture callbacks write.
 */
package live.vync.features.video.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import live.social.features.home.models.Feed

class ShortsTapGestureHandler(
    val hapticFeedback: HapticFeedback,
    val likesEnabled: Boolean,
    val followPressed: State<Boolean>,
    val heartBurstState: HeartBurstState,
    val feed: Feed,
    val isLiked: State<Boolean>,
    val selectedCommentForOptions: MutableState<Feed?>,
    val showCommentOptionsSheet: MutableState<Boolean>,
    val showShareSheet: MutableState<Boolean>,
    val isMuted: State<Boolean>,
    val showMuteIcon: MutableState<Boolean>,
    val muteIconScale: MutableState<Float>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // When onDoubleTap is set, detectTapGestures holds onTap until no second tap follows, so
        // one gesture never fires both.
        detectTapGestures(
            onDoubleTap = { offset ->
                if (likesEnabled && followPressed.value) {
                    // Runs only when likes are enabled and followPressed is true; otherwise a
                    // double tap does nothing.
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    heartBurstState.trigger(offset)
                    // Repeated double taps replay the burst, but likeFeed is called only while the
                    // feed is not yet liked.
                    if (!isLiked.value) likeFeed(feed)
                }
            },
            onLongPress = {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                selectedCommentForOptions.value = null
                showCommentOptionsSheet.value = false
                showShareSheet.value = true
            },
            onTap = {
                if (likesEnabled) {
                    showMuteIcon.value = true
                    // Muted starts the icon at scale 1.3 and unmuted at 1.0; when likes are
                    // disabled, taps change nothing.
                    muteIconScale.value = if (isMuted.value) 1.3f else 1.0f
                }
            }
        )
    }
}
