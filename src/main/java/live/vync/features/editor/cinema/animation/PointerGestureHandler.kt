/*
 * Installs one of two Compose pointer gesture detectors when the pointer input scope runs:
 * horizontal drag detection or tap detection. The constructor used fixes kind, and invoke uses it
 * to pick the detector and to cast the untyped first and second fields back.
 */
package live.vync.features.editor.cinema.animation

import androidx.compose.foundation.contextmenu.n_2
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.s0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class PointerGestureHandler : PointerInputEventHandler {
    // 0: horizontal drag handling, 1: tap handling
    val kind: Int
    /**
     * A MutableState when kind is 0, a Function1 when kind is 1.
     */
    val first: Any
    val state: State<*>
    /**
     * A State when kind is 0, a Function1 when kind is 1.
     */
    val second: Any

    constructor(first: MutableState<*>, state: State<*>, second: State<*>) {
        this.kind = 0
        this.first = first
        this.state = state
        this.second = second
    }

    constructor(first: Function1<*, *>, second: Function1<*, *>, state: State<*>) {
        this.kind = 1
        this.first = first
        this.second = second
        this.state = state
    }

    public override suspend fun PointerInputScope.invoke() {
        when (kind) {
            0 -> {
                // These casts match because only this constructor sets kind to 0.
                val mutableState = first as MutableState<*>
                val dragEnd = CallState(mutableState, state)
                val dragCancel = StateSetterAction(mutableState, 3)
                val otherState = second as State<*>
                detectHorizontalDragGestures(onDragEnd = dragEnd, onDragCancel = dragCancel, onHorizontalDrag = n_2(this, otherState, mutableState, 10))
            }
            else -> {
                // Both casts match because only the callback constructor sets kind to 1.
                val firstCallback = first as Function1<*, *>
                val secondCallback = second as Function1<*, *>
                detectTapGestures(onTap = s0_2(11, this, firstCallback, secondCallback, state))
            }
        }
    }
}
