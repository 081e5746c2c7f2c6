/*
 * Shows a short toast saying a kick failed because no participant ID was available.
 */
package live.vync.features.livestream.components.organisms

import android.content.Context
import android.widget.Toast

private fun showMissingParticipantIdToast(context: Context) {
    Toast.makeText(context, "Failed to kick: Missing participant ID", Toast.LENGTH_SHORT).show()
}
