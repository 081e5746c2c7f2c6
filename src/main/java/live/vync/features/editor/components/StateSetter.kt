/*
 * Bundles many small state writers into one function class. Each instance pairs a MutableState
 * with a kind code, and invoke picks the conversion for that code. Most kinds cast the argument
 * and store it as is. Others trim it, wrap it in a repost type, toggle it, filter it or remove it
 * from a list before storing. A wrong argument type for a kind throws ClassCastException at the
 * cast.
 */
package live.vync.features.editor.components

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.IntSize

import live.vync.core.media.MediaFile
import live.vync.core.media.MediaPlaybackHook
import live.vync.core.media.MediaType2
import live.vync.features.home.components.atoms.StateResetEffect
import live.vync.features.home.components.organisms.ReportFollowUpOption
import live.vync.features.home.screens.Repost
import live.vync.features.home.screens.RepostAction
import live.vync.features.home.screens.RepostFeedRequest
import live.vync.features.livestream.components.molecules.LiveStreamItem

/** Callback that writes its argument, converted according to [kind], into [state]. */
class StateSetter(
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Any kind not listed falls through to the else branch, which stores the argument as a String.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> state.value = value as IntSize
            1 -> state.value = value as String
            2 -> {
                // The scope is only checked by the cast. The returned StateResetEffect wraps the
                // same state, so the instance can act as a DisposableEffect body.
                value as DisposableEffectScope
                return StateResetEffect(state, 0)
            }
            // take(140) keeps at most the first 140 characters. A 200-character string is stored
            // as its first 140, and shorter strings are stored unchanged.
            3 -> state.value = (value as String).take(140)
            4 -> state.value = value as Boolean
            5 -> state.value = value as Boolean
            6 -> state.value = value as Boolean
            7 -> state.value = value as Boolean
            8 -> state.value = value as String
            9 -> state.value = value as MediaPlaybackHook
            10 -> state.value = value as String
            11 -> {
                // Selecting the current option again clears the selection
                val option = value as ReportFollowUpOption
                // If the state holds option A, passing A stores null and passing B stores B. The
                // state must hold null or a ReportFollowUpOption, or the cast throws.
                state.value = if (option == state.value as ReportFollowUpOption?) null else option
            }
            12 -> state.value = value as Boolean
            13 -> state.value = value as String
            14 -> {
                // Only images and videos are accepted
                val file = value as MediaFile
                val type = file.type
                // Files of any other type are dropped silently, and the state keeps its previous
                // value.
                if (type == MediaType2.IMAGE || type == MediaType2.VIDEO) {
                    state.value = file
                }
            }
            15 -> state.value = Repost(value as String)
            16 -> state.value = RepostFeedRequest(value as String)
            17 -> state.value = RepostAction(value as String)
            18 -> state.value = value as Function0<*>
            19 -> state.value = RepostAction(value as String)
            20 -> state.value = value as Function0<*>
            21 -> state.value = value as Boolean
            // boundsInWindow turns the coordinates into a Rect in window space, so the state holds
            // that Rect and not the coordinates.
            22 -> state.value = (value as LayoutCoordinates).boundsInWindow()
            23 -> state.value = value as String
            24 -> {
                val file = value as MediaFile
                // minus builds a new list without the first element equal to file. The state must
                // already hold a List, or the cast throws.
                state.value = (state.value as List<*>).minus(file)
            }
            25 -> state.value = value as String
            26 -> state.value = value as String
            27 -> state.value = value as String
            28 -> state.value = value as LiveStreamItem
            else -> state.value = value as String
        }
        // Every kind except 2 returns Unit here.
        return Unit
    }
}
