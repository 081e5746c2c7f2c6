/*
 * Shows a short fixed toast reporting that a kick failed because the participant ID was missing.
 */
package live.vync.features.livestream.components.organisms

import android.content.Context
import android.widget.Toast

suspend fun showMissingIdToast(context: Context) {
    Toast.makeText(
        context, "Failed to kick: Missing participant ID", Toast.LENGTH_SHORT
    ).show()
}
