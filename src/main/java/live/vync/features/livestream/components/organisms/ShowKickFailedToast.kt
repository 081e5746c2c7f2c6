/*
 * Shows a short toast that prefixes the error with a failure phrase; a null error appears as the
 * text "null".
 */
package live.vync.features.livestream.components.organisms

import android.content.Context
import android.widget.Toast

suspend fun showKickFailedToast(context: Context, error: String?) {
    Toast.makeText(
        context, "Failed to kick: $error", Toast.LENGTH_SHORT
    ).show()
}
