/*
 * Turns a one-argument callback into a write to one shared MutableState, so one class serves many
 * callbacks. Most kinds store the argument or one property of it. Two kinds cap string length, and
 * kind 12 reads the state instead of writing it.
 */
package live.vync.features.settings.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.IntSize
import clip.ClipZoom
import live.vync.features.wallet.gifts.GiftsScreen

// Writes the callback argument into [state]; [kind] picks how the argument is converted.
class StateSetterLambda(private val state: MutableState<Any?>, private val kind: Int) : Function1<Any?, Unit> {

    /**
     * Each branch casts the argument to the type its callback supplies; a wrong type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> state.value = it as String
            1 -> state.value = it as String
            2 -> state.value = it as String
            3 -> state.value = it as String
            4 -> state.value = it as String
            5 -> {
                val value = it as String
                // Longer input is dropped whole, not cut: a 101-character value leaves the
                // previous text in place.
                if (value.length <= 100) state.value = value
            }
            6 -> {
                val value = it as String
                if (value.length <= 500) state.value = value
            }
            // Only the horizontal component of the offset is kept.
            7 -> state.value = (it as Offset).x
            8 -> state.value = (it as Offset).x
            9 -> state.value = it as String
            10 -> state.value = (it as FocusState).isFocused
            11 -> state.value = it as String
            12 -> {
                val scope = it as GraphicsLayerScope
                // The state must already hold a ClipZoom. Its scale applies to both axes and its
                // offsets move the layer.
                val v = state.value as ClipZoom
                scope.scaleX = v.scale
                scope.scaleY = v.scale
                scope.translationX = v.offsetX
                scope.translationY = v.offsetY
            }
            13 -> state.value = it as IntSize
            14 -> state.value = (it as LayoutCoordinates).boundsInWindow()
            15 -> state.value = it as Boolean
            16 -> state.value = it as Boolean
            else -> state.value = it as GiftsScreen
        }
    }
}
