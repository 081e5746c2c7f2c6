/*
 * Serves as one of two callbacks for a LayoutVideoSinkVisibility, chosen by kind. With 0 it
 * registers a dispose hook that notifies the tracker. Otherwise it stores new coordinates and
 * notifies when visibility or size changed.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Callbacks for a [LayoutVideoSinkVisibility]: [kind] 0 is the disposable effect,
 * any other value handles the layout position.
 */
class VisibilityCallback(
    val tracker: LayoutVideoSinkVisibility,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> (arg as DisposableEffectScope).onDispose { tracker.notifyChanged() }
        else -> {
            val coordinates = arg as LayoutCoordinates
            tracker.coordinates = coordinates
            val visible = tracker.isVisible()
            val dimensions = tracker.size()
            // It compares before storing, so a notify fires only on a real change.
            if (tracker.visibleOverride != visible || tracker.dimensions != dimensions) {
                tracker.notifyChanged()
            }
            tracker.visibleOverride = visible
            tracker.dimensions = dimensions
            Unit
        }
    }
}
