/*
 * Shows a short toast confirming a successful kick, with the participant's name placed inside the
 * message.
 */
package live.vync.features.livestream.components.organisms

import android.content.Context
import android.widget.Toast
import live.vync.features.livestream.models.ParticipantInfo

suspend fun showKickSuccessToast(context: Context, participant: ParticipantInfo) {
    Toast.makeText(
        context, "User ${participant.name} kicked successfully", Toast.LENGTH_SHORT
    ).show()
}
