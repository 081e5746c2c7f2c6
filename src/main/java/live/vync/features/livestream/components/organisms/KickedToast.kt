/*
 * Shows a long toast naming the kick reason, then runs the kicked callback.
 */
package live.vync.features.livestream.components.organisms

import android.content.Context
import android.widget.Toast

internal fun kickedToast(
    context: Context,
    kickReason: String,
    onKicked: () -> Unit,
) {
    Toast.makeText(
        context.applicationContext,
        "You have been kicked for $kickReason",
        Toast.LENGTH_LONG,
    ).show()
    onKicked()
}
