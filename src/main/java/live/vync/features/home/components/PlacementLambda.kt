package live.vync.features.home.components

import androidx.compose.ui.layout.Placeable

/** Places the first placeable at its x offset, then each further placeable at its matching x offset. */
internal class PlacementLambda(
    private val first: Placeable,
    private val firstX: Int,
    private val others: ArrayList<Placeable>,
    private val otherXs: ArrayList<Int>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            // Every placeable sits at y 0. otherXs needs at least as many entries as
            // others, or the indexing throws.
            first.place(firstX, 0)
            others.forEachIndexed { i, p ->
                p.place(otherXs[i], 0)
            }
        }
    }
}
