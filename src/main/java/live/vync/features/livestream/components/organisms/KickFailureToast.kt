/*
 * Shows a short toast reporting a failed kick, with the given error text appended.
 */
package live.vync.features.livestream.components.organisms

import android.content.Context
import android.widget.Toast

private fun showKickFailure(context: Context, error: String) {
    Toast.makeText(context, "Failed to kick: $error", Toast.LENGTH_SHORT).show()
}
