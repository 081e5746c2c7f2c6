/*
 * When invoked, calls clearState on the shared dismiss state and returns Unit.
 */
package live.vync.features.profile.screens

import androidx.compose.runtime.MutableState

internal class DismissOverlayReferenceFive(
    private val dismissState: MutableState<Any?>,
) : () -> Any? {
    override fun invoke(): Any? {
        dismissState.clearState()
        return Unit
    }
}
