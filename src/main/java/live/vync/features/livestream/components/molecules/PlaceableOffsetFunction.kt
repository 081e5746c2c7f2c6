package live.vync.features.livestream.components.molecules

import androidx.compose.ui.layout.Placeable

/**
 * Places [placeable] shifted by [offset]: left for kind 0, otherwise up (layout-direction aware).
 */
class PlaceableOffsetFunction(private val offset: Int, private val kind: Int, private val placeable: Placeable) :
    Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            when (kind) {
                // place ignores layout direction, so kind 0 moves left even in right-to-left
                // layouts, while placeRelative mirrors only x and leaves the upward shift
                // unchanged.
                0 -> placeable.place(-offset, 0)
                else -> placeable.placeRelative(0, -offset)
            }
        }
    }
}
