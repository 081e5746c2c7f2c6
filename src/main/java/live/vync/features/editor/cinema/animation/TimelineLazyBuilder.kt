package live.vync.features.editor.cinema.animation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.panels.ColorSwatchItem
import live.vync.features.editor.cinema.panels.IndexedTrackId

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
                // Speed and volume default to 1, and the text properties default to 0. Because
                // this when is an expression, a new enum entry will not compile until it is listed
                // here.
                val defaultValue = when (property) {
                    AnimatedProperty.SPEED, AnimatedProperty.VOLUME -> 1f
                    AnimatedProperty.TEXT_SCALE, AnimatedProperty.TEXT_ROTATION, AnimatedProperty.TEXT_OPACITY -> 0f
                }
                viewModel.addKeyframe(property, Keyframe(time, defaultValue))
                // The type menu closes only after the keyframe has been added.
                showTypeMenu.value = false
            }
            1 -> {
                val dragging = target as Ref.BooleanRef
                val dragValue = callback as Ref.LongRef
                // Resets the drag flag and restores the value to the stored time.
                dragging.element = false
                dragValue.element = time
            }
            else -> {
                val list = target as List<*>
                val lazyListScope = p1 as LazyListScope
                // Keys are null, so items are identified by position only.
                lazyListScope.items(
                    count = list.size,
                    key = null,
                    contentType = IndexedTrackId(list, 9),
                    itemContent = ColorSwatchItem(list, time, callback)
                )
            }
        }
    }
}
