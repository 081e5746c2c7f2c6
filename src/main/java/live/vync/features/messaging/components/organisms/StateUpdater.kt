/*
 * Turns one Compose MutableState into a single-argument callback, such as an onValueChange or
 * onGloballyPositioned lambda, with sel fixed at construction choosing the cast and the update.
 * Most variants store the argument after casting it. Others derive the stored value from layout
 * coordinates, toggle the current value, or read the state into a returned object without writing
 * it. Any sel outside the listed cases expects a Boolean argument.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.IntOffset
import com.giphy.sdk.ui.views.GiphyGridView
import gifs.GifGridContent
import kotlin.math.roundToInt
import live.vync.features.home.components.atoms.StateResetEffect
import live.vync.features.messaging.viewmodel.InboxFilter
import live.vync.features.notifications.components.NotificationTextFormat
import live.vync.features.profile.components.ProfileMediaFilter
import rewards.RewardsTab

/**
 * Single-argument callback that writes into [state]; [sel] picks the variant.
 * Variants 3 and 17 return a value instead of [Unit].
 */
class StateUpdater(val state: MutableState<Any?>, val sel: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (sel) {
            0 -> state.value = p1 as String?
            1 -> (p1 as GiphyGridView).content = state.value as GifGridContent?
            2 -> state.value = p1 as SelectedPanel?
            3 -> return StateResetEffect(state, 2)
            4 -> state.value = p1 as String?
            5 -> state.value = p1 as String?
            6 -> state.value = p1 as String?
            7 -> state.value = p1 as String?
            8 -> {
                // The non-null Int cast means a null argument fails here, unlike the nullable
                // String variants.
                val value = p1 as Int
                state.value = value
            }
            9 -> state.value = p1 as String?
            10 -> {
                val value = p1 as Int
                state.value = value
            }
            11 -> state.value = p1 as Float?
            12 -> state.value = p1 as String?
            13 -> state.value = p1 as String?
            14 -> state.value = p1 as InboxFilter?
            15 -> state.value = !(state.value as Boolean)
            16 -> state.value = p1 as String?
            // Horizontal offset taken from the stored value, no vertical offset.
            17 -> return IntOffset((state.value as Number).toFloat().roundToInt(), 0)
            18 -> {
                // The pattern is only read here; its value is not used.
                NotificationTextFormat.pattern
                state.value = true
            }
            19 -> {
                val coordinates = p1 as LayoutCoordinates
                // Writes only when the measured height differs from the stored number; for
                // example, a stored 120 and a measured 120 leave the state untouched.
                if (coordinates.size.height != (state.value as Number).toInt()) {
                    state.value = coordinates.size.height
                }
            }
            // Stores the element's bounding Rect in window coordinates, where variant 19 stores
            // only the raw height.
            20 -> state.value = (p1 as LayoutCoordinates).boundsInWindow()
            21 -> state.value = p1 as RewardsTab?
            22 -> state.value = p1 as ProfileMediaFilter?
            23 -> state.value = (p1 as LayoutCoordinates).boundsInWindow()
            24 -> state.value = p1 as String?
            25 -> state.value = p1 as String?
            26 -> {
                val value = p1 as Float
                state.value = value
            }
            27 -> {
                val value = p1 as Float
                state.value = value
            }
            28 -> {
                val value = p1 as Float
                state.value = value
            }
            else -> {
                val value = p1 as Boolean
                state.value = value
            }
        }
        // Every branch that does not return early ends here, so the callback yields Unit for them.
        return Unit
    }
}
