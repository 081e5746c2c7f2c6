/*
 * Runs a suspending panel action and shows the given error message as a short toast unless the
 * action returns a network success.
 */
package live.vync.features.livestream.components.organisms

import android.content.Context
import android.widget.Toast
import live.vync.core.network.NetworkSuccess

suspend fun runPanelCall(
    action: suspend () -> Any?,
    context: Context,
    errorMessage: String
) {
    val result = action()
    // A null result or any other type also counts as a failure.
    if (result !is NetworkSuccess<*>) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }
}
