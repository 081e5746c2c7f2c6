/*
 * Shows a long toast with the join error's message, then runs the failure callback.
 */
package live.vync.features.livestream.components.organisms

import android.content.Context
import android.widget.Toast

internal fun joinFailedToast(
    context: Context,
    error: Exception,
    onJoinFailed: () -> Unit,
) {
    Toast.makeText(
        context.applicationContext,
        "Unable to join room: ${error.message}",
        Toast.LENGTH_LONG,
    ).show()
    onJoinFailed()
}
