/*
 * Installs tap detection inside a pointer-input block. A double tap goes to a
 * VideoPlayerSliderCallback built from onDoubleTap and the shared pressOffset and pressed states.
 * A single tap goes to an ActionCallbackFunction built with 9 and onTap.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import live.vync.core.media.components.VideoPlayerSliderCallback
import live.vync.features.cylara.components.organisms.ActionCallbackFunction

class TapGestureHandler(
    val onDoubleTap: (Offset) -> Unit,
    val pressOffset: MutableFloatState,
    val pressed: MutableState<Boolean>,
    val onTap: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures suspends and keeps handling gestures until the pointer-input coroutine
        // is cancelled. Because a double-tap handler is set, a single tap is reported only after
        // the double-tap timeout passes.
        detectTapGestures(
            onDoubleTap = VideoPlayerSliderCallback(
                onTap = onDoubleTap,
                pressOffset = pressOffset,
                pressed = pressed
            ),
            onTap = ActionCallbackFunction(9, onTap)
        )
    }
}
