/*
 * Wraps a measured Placeable as a function over Placeable.PlacementScope, for use as a layout's
 * placement block.
 */
package live.vync.features.cylara.components.organisms

import androidx.compose.ui.layout.Placeable

class PlaceableAction(
    private val kind: Int,
    private val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Runs only inside a placement pass, where the scope makes place callable.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        // Every kind places the measured child at the origin.
        when (kind) {
            0 -> with(scope) { placeable.place(0, 0) }
            1 -> with(scope) { placeable.place(0, 0) }
            2 -> with(scope) { placeable.place(0, 0) }
            else -> with(scope) { placeable.place(0, 0) }
        }
    }
}
