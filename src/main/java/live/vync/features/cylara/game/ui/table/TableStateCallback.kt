/*
 * Gathers unrelated one-argument callbacks into one class, with branch choosing which one runs and
 * each writing to two shared MutableState slots. Callers must pass the value type the chosen
 * branch casts to, since any other type throws ClassCastException.
 */
package live.vync.features.cylara.game.ui.table

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import androidx.media3.exoplayer.ExoPlayer
import live.vync.features.home.components.bottomsheets.BottomSheetState
import live.vync.features.home.components.bottomsheets.IndexedItemAccessor
import live.vync.features.home.components.bottomsheets.IndexedItemMapper
import live.vync.features.home.components.organisms.SpeculationItemRenderer

class TableStateCallback(
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val branch: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (branch) {
            // Stores the top-left corner in root coordinates and the pixel size as a Size.
            0 -> {
                val coordinates = value as LayoutCoordinates
                primaryState.value = coordinates.boundsInRoot().topLeft
                secondaryState.value = Size(
                    coordinates.size.width.toFloat(),
                    coordinates.size.height.toFloat(),
                )
            }
            1 -> {
                val scope = value as GraphicsLayerScope
                // Alpha is 1 only when neither state equals IntSize.Zero, so the layer stays
                // invisible while either one still holds it.
                scope.alpha = if (primaryState.value != IntSize.Zero &&
                    secondaryState.value != IntSize.Zero
                ) {
                    1f
                } else {
                    0f
                }
            }
            2 -> {
                val result = value as TextLayoutResult
                // primaryState must hold a Boolean: while it is false, each layout refreshes the
                // overflow flag; once it is true, the flag is left alone.
                if (!(primaryState.value as Boolean)) {
                    secondaryState.value = result.hasVisualOverflow
                }
            }
            3 -> {
                primaryState.value = value as BottomSheetState
                secondaryState.value = false
            }
            4 -> {
                val candidate = value as String
                // Text longer than 500 characters is dropped whole; accepted text also resets
                // secondaryState to null.
                if (candidate.length <= 500) {
                    primaryState.value = candidate
                    secondaryState.value = null
                }
            }
            5 -> {
                val scope = value as LazyListScope
                // primaryState must hold the row list; keys and content types come from it through
                // IndexedItemAccessor, and row content is drawn by SpeculationItemRenderer using
                // secondaryState.
                val identifiedRows = primaryState.value as List<SpeculationRowKey>
                scope.items(
                    count = identifiedRows.size,
                    key = IndexedItemAccessor(identifiedRows, 7, IndexedItemMapper(11)),
                    contentType = IndexedItemAccessor(identifiedRows, 8),
                    itemContent = SpeculationItemRenderer(identifiedRows, secondaryState),
                )
            }
            6 -> {
                val coordinates = value as LayoutCoordinates
                primaryState.value = coordinates.boundsInRoot()
                secondaryState.value = coordinates
            }
            7 -> {
                primaryState.value = (value as LayoutCoordinates).boundsInWindow()
                // Both states end up holding the same window bounds.
                secondaryState.value = primaryState.value
            }
            8 -> {
                // Gaining focus clears both flags; losing focus leaves them unchanged.
                if ((value as FocusState).isFocused) {
                    primaryState.value = false
                    secondaryState.value = false
                }
            }
            9 -> {
                // primaryState is cleared only when null arrives while it refers to the very same
                // object as secondaryState; either way secondaryState then takes the new player or
                // null.
                if (value == null && primaryState.value === secondaryState.value) {
                    primaryState.value = null
                }
                secondaryState.value = value as ExoPlayer?
            }
            else -> {
                // Any branch value outside 0 to 9 behaves exactly like branch 9.
                if (value == null && primaryState.value === secondaryState.value) {
                    primaryState.value = null
                }
                secondaryState.value = value as ExoPlayer?
            }
        }
    }
}
