/*
 * When invoked, sets the shared dismiss state to DismissedSheet and returns Unit as the lambda
 * result.
 */
package live.vync.features.profile.screens

import androidx.compose.runtime.MutableState

internal class DismissOverlayReferenceFour(
    private val dismissState: MutableState<Any?>,
) : () -> Any? {
    override fun invoke(): Any? {
        dismissState.value = DismissedSheet
        return Unit
    }
}
