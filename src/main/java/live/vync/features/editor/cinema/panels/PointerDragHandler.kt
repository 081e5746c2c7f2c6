/*
 * Connects horizontal drag detection to the trim-start scrub logic. Each run of the pointer-input
 * block makes one float cell, which the drag-start handler resets to the current position's pixel
 * offset and the drag handler then adds deltas into, so the two must share it. Drag end and drag
 * cancel both lead to the same end callback.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import live.vync.features.cylara.components.molecules.CallbackAdapter

class PointerDragHandler(
    private val widthPx: Float,
    private val durationMs: Long,
    startPositionMs: State<Number>,
    widthPxState: State<Number>,
    durationMsProvider: State<Number>,
    trimEndState: State<Number>,
    onChanged: () -> Unit,
    onDragEnd: () -> Unit,
    onScrub: (Long, Long) -> Unit,
) :
    PointerInputEventHandler {
    /**
     * These State fields are read as each gesture event arrives, while widthPx and durationMs stay
     * fixed for the handler's lifetime.
     */
    private var startPositionMs: State<Number>
    private var widthPxState: State<Number>
    private var durationMsProvider: State<Number>
    private var trimEndState: State<Number>
    private var onChanged: () -> Unit
    private var onDragEnd: () -> Unit
    private var onScrub: (Long, Long) -> Unit

    init {
        this.startPositionMs = startPositionMs
        this.widthPxState = widthPxState
        this.durationMsProvider = durationMsProvider
        this.trimEndState = trimEndState
        this.onChanged = onChanged
        this.onDragEnd = onDragEnd
        this.onScrub = onScrub
    }

    override suspend fun PointerInputScope.invoke() {
        val dragOffsetRef = Ref.FloatRef()
        // The argument order picks ScrubDragHandler's start-handle constructor, so drags report a
        // new first value and pass the trimEndState value through as the second.
        detectHorizontalDragGestures(
            onDragStart = DragPositionUpdate(dragOffsetRef, startPositionMs, onChanged, widthPx, durationMs, 0),
            onDragEnd = CallbackAdapter(28, onDragEnd),
            onDragCancel = CallbackAdapter(29, onDragEnd),
            onHorizontalDrag = ScrubDragHandler(
                widthPxState,
                dragOffsetRef,
                durationMsProvider,
                onScrub,
                trimEndState,
                widthPx,
                durationMs,
            ),
        )
    }
}
