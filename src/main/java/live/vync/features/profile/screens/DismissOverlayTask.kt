/*
 * Sets the wrapped MutableState to DismissedSheet on each call, so composables reading it
 * recompose.
 */
package live.vync.features.profile.screens

import androidx.compose.runtime.MutableState

/** Dismisses the profile screen's overlay. */
class DismissOverlayTask(private val state: MutableState<DismissedSheet>) : () -> Unit {
    override fun invoke() { state.value = DismissedSheet }
}
