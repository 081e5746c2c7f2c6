package live.vync.features.editor.cinema.animation

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import live.vync.features.editor.VideoEditorViewModel

class TimelineLazyBuilder(
    val kind: Int,
    val time: Long,
    val target: Any,
    val callback: Any
) : Function1<Any?, Unit> {
    // Constructor for dragging usage
    constructor(dragging: Ref.BooleanRef, dragValue: Ref.LongRef, time: Long) : this(1, time, dragging, dragValue)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val viewModel = target as VideoEditorViewModel
                val showTypeMenu = callback as MutableState<Boolean>
                val property = p1 as AnimatedProperty
                // Scale and opacity default to 1, the offsets and the rotation to 0 (the overlay as it
                // stands). Because this when is an expression, a new enum entry will not compile
                // until it is listed here.
                val defaultValue = when (property) {
                    AnimatedProperty.SCALE, AnimatedProperty.OPACITY -> 1f
                    AnimatedProperty.POSITION_X, AnimatedProperty.POSITION_Y, AnimatedProperty.ROTATION -> 0f
                }
                viewModel.addKeyframe(property, Keyframe(time, defaultValue))
                // The type menu closes only after the keyframe has been added.
                showTypeMenu.value = false
            }
            else -> {
                val dragging = target as Ref.BooleanRef
                val dragValue = callback as Ref.LongRef
                // Resets the drag flag and restores the value to the stored time.
                dragging.element = false
                dragValue.element = time
            }
        }
    }
}
