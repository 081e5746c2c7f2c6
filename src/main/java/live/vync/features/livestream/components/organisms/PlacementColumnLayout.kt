/*
 * Places measured children in a column after first reporting panelOffset to the optional callback.
 * Top items stack downward from y 0, and shifted items are drawn at the running y moved left by
 * shiftX. Bottom items start one gap below that point and stack downward, and overlay items are
 * placed where the bottom stack ends.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.ui.layout.Placeable

/**
 * Placement block that stacks the given placeables in a column and passes
 * [panelOffset] to the optional [onPanelLayout] callback.
 */
class PlacementColumnLayout(
    val onPanelLayout: ((Int) -> Unit)?,
    val panelOffset: Int,
    val topItems: ArrayList<Placeable>,
    val shiftedItems: ArrayList<Placeable>,
    val gap: Int,
    val bottomItems: ArrayList<Placeable>,
    val overlayItems: ArrayList<Placeable>,
    val shiftX: Int,
) : Function1<Placeable.PlacementScope, Unit> {
  override fun invoke(p1:Placeable.PlacementScope):Unit {
        // The callback fires before any child is placed and receives the value given at
        // construction.
        onPanelLayout?.invoke(panelOffset)
        with(p1) {
            var y = 0
            val iterator = topItems.iterator()
            while (iterator.hasNext()) {
                val placeable = iterator.next()
                placeable.place(0, y)
                y += placeable.height
            }
            // Shifted items all share one y and do not advance it, so they overlap each other.
            val iterator2 = shiftedItems.iterator()
            while (iterator2.hasNext()) {
                val placeable2 = iterator2.next()
                placeable2.place(-shiftX, y)
            }
            // For example, top items 40 and 60 px tall with a gap of 8 start the bottom stack at y
            // 108.
            var y2 = y + gap
            val iterator3 = bottomItems.iterator()
            while (iterator3.hasNext()) {
                val placeable3 = iterator3.next()
                placeable3.place(0, y2)
                y2 += placeable3.height
            }
            // Every overlay item sits at the same y, directly below the last bottom item.
            val iterator4 = overlayItems.iterator()
            while (iterator4.hasNext()) {
                val placeable4 = iterator4.next()
                placeable4.place(0, y2)
            }
        }
    }
}
