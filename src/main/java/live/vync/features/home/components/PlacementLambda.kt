package live.vync.features.home.components

import androidx.compose.ui.layout.Placeable

/** Places the first placeable at its x offset, then each further placeable at its matching x offset. */
internal class PlacementLambda(
    private val topBar: Placeable,
    private val snackbar: Int,
    private val snackbarOffsetHeight: ArrayList<Placeable>,
    private val offLimitsOverlay: ArrayList<Int>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            // Every placeable sits at y 0. offLimitsOverlay needs at least as many entries as
            // snackbarOffsetHeight, or the indexing throws.
            topBar.place(snackbar, 0)
            snackbarOffsetHeight.forEachIndexed { i, p ->
                p.place(offLimitsOverlay[i], 0)
            }
        }
    }
}
