/*
 * Bundles several one-argument callbacks behind one invoke that switches on kind and casts the
 * untyped slots and the argument to what that branch needs. Kinds 0 and 1 forward everything to
 * other functions. Any other kind turns layout coordinates into a window-space rectangle, reports
 * it, and records an autoplay candidate for the post.
 */
package androidx.compose.foundation.lazy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.positionInWindow
import androidx.work.ListenableWorker
import androidx.work.impl.WorkerWrapper
import app.video.autoplay.AutoplayCandidate
import app.video.autoplay.VideoAutoplayHandle

/**
 * Several merged one-argument lambda bodies; [kind] selects which one runs.
 */
class PlacementLambda(
    val kind: Int,
    val first: Any,
    val second: Any,
    val third: Any,
    val flag: Boolean
) : (Any?) -> Any {

    /**
     * Sets kind 1 and passes flag last, so the WorkerWrapper branch gets the arguments it casts.
     */
    constructor(first: ListenableWorker, flag: Boolean, second: String, third: WorkerWrapper) : this(1, first, second, third, flag)

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> return d(first as MutableState<*>, second as List<*>, third as List<*>, flag,
                arg as Placeable.PlacementScope)
            1 -> return WorkerWrapper.a(first as ListenableWorker, flag, second as String, third as WorkerWrapper, arg as Throwable?)
            else -> {
                val onBoundsChanged = first as (Rect) -> Unit
                val handle = second as VideoAutoplayHandle
                val postId = third as String
                val coordinates = arg as LayoutCoordinates
                val position = coordinates.positionInWindow()
                val size = coordinates.size
                // Example: a position of (10, 20) and a size of 100×50 give Rect(10, 20, 110, 70).
                val bounds = Rect(
                    position.x,
                    position.y,
                    position.x + size.width.toFloat(),
                    position.y + size.height.toFloat()
                )
                onBoundsChanged.invoke(bounds)
                val entry = AutoplayCandidate(postId, bounds, flag)
                // The map is written and the playing key recomputed only when the new entry is not
                // equal to the stored one. The bounds are reported on every call.
                if (handle.candidates[postId] != entry) {
                    handle.candidates[postId] = entry
                    handle.updatePlayingKey()
                }
                return Unit
            }
        }
    }
}
