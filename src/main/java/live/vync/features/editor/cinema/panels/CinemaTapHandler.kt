/*
 * Turns timeline taps into a pointer-input handler. Each time the pointer-input coroutine runs, it
 * starts tap detection and sends every tap to a TimelineDragEndHandler built from the view model,
 * scale, clips, markers, haptics and shared gesture state.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import live.vync.features.editor.VideoEditorViewModel

class CinemaTapHandler(
    private val viewModel: VideoEditorViewModel,
    private val pixelsPerSecond: Double,
    private val clips: List<TimelineClip>,
    private val markers: List<TimelineMarker>,
    private val haptics: HapticFeedback,
    private val tapState: MutableState<CinemaClipGestureState>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures suspends until the pointer-input coroutine is cancelled. The handler
        // is built once for each run and receives this scope.
        detectTapGestures(onTap = TimelineDragEndHandler(this, viewModel, pixelsPerSecond, clips, markers, haptics, tapState))
    }
}
