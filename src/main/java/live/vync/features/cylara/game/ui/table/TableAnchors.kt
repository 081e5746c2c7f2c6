package live.vync.features.cylara.game.ui.table

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

/**
 * Records where the item under [key] sits: its bounds in root coordinates in [TableStateHolder.seatStates]
 * and its [rotation] in [TableStateHolder.handStates], which the card flights start from and land on.
 */
fun TableStateHolder.anchorCollector(key: TableItemKey, rotation: Float = 0f): (LayoutCoordinates) -> Unit = { coords ->
    seatStates[key] = coords.boundsInRoot()
    handStates[key] = rotation
}
