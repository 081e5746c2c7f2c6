/*
 * Turns horizontal drag deltas into trim-handle positions in milliseconds. The shared accumulator
 * holds the handle's pixel offset, seeded at drag start and grown by each delta. It is scaled by
 * range over scale and clamped to [0, range], then clamped again against the other handle before
 * onScrub receives the (start, end) pair. The constructor chosen fixes which of the two values
 * moves.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class ScrubDragHandler : Function2<PointerInputChange, Float, Unit> {

    /**
     * 0 for the start handle and 1 for the end handle; the two constructors differ only in where
     * onScrub sits among the parameters.
     */
    private val kind: Int
    private var widthState: State<Number>
    private var accumulator: Ref.FloatRef
    private var durationState: State<Number>
    private var positionState: State<Number>
    private var onScrub: Function2<Long, Long, Unit>
    /**
     * Fixed width in pixels and length in milliseconds for the pixel-to-time mapping; widthState
     * is read live, as a guard and, for the end handle, to size the snap zone.
     */
    private var scale: Float
    private var range: Long

    /** Drags the start handle. */
    constructor(
        widthState: State<Number>,
        accumulator: Ref.FloatRef,
        durationState: State<Number>,
        onScrub: Function2<Long, Long, Unit>,
        positionState: State<Number>,
        scale: Float,
        range: Long,
    ) {
        this.kind = 0
        this.widthState = widthState
        this.accumulator = accumulator
        this.durationState = durationState
        this.positionState = positionState
        this.onScrub = onScrub
        this.scale = scale
        this.range = range
    }

    /** Drags the end handle. */
    constructor(
        widthState: State<Number>,
        accumulator: Ref.FloatRef,
        durationState: State<Number>,
        positionState: State<Number>,
        onScrub: Function2<Long, Long, Unit>,
        scale: Float,
        range: Long,
    ) {
        this.kind = 1
        this.widthState = widthState
        this.accumulator = accumulator
        this.durationState = durationState
        this.positionState = positionState
        this.onScrub = onScrub
        this.scale = scale
        this.range = range
    }

    override fun invoke(change: PointerInputChange, delta: Float) {
        var position = 0L
        when (kind) {
            0 -> {
                // The change is consumed even when the width is not yet positive, and in that case
                // the delta is dropped without moving the accumulator.
                change.consume()
                val listWidthPx = widthState.value.toFloat()
                if (listWidthPx > 0f) {
                    accumulator.element += delta
                    // A non-positive scale leaves position at 0. Example: accumulator 250 px,
                    // scale 1000 and range 60000 give 15000 ms.
                    if (!(scale <= 0f)) {
                        position =
                            (accumulator.element / scale * range)
                                .roundToInt()
                                .toLong()
                                .coerceIn(0L, range)
                    }
                    // The start stays at least 250 ms before durationState's value, and coerceIn
                    // needs that value to be at least 250.
                    onScrub(
                        position.coerceIn(0L, durationState.value.toLong() - 250L),
                        positionState.value.toLong(),
                    )
                }
            }
            else -> {
                change.consume()
                val listWidthPx = widthState.value.toFloat()
                if (listWidthPx > 0f) {
                    accumulator.element += delta
                    val currentTrimEnd = durationState.value.toLong()
                    if (!(scale <= 0f)) {
                        position =
                            (accumulator.element / scale * range)
                                .roundToInt()
                                .toLong()
                                .coerceIn(0L, range)
                    }
                    // Keeps the end at least 250 ms after the start and no later than the current
                    // trim end.
                    val changeDelta = position.coerceIn(positionState.value.toLong() + 250L, currentTrimEnd)
                    // Near the end, the trim end becomes open (Long.MAX_VALUE).
                    val playheadSnap = (currentTrimEnd / listWidthPx).roundToInt()
                    val rawTrimEnd =
                        if (changeDelta >= currentTrimEnd - playheadSnap) Long.MAX_VALUE else changeDelta
                    onScrub(positionState.value.toLong(), rawTrimEnd)
                }
            }
        }
    }
}
