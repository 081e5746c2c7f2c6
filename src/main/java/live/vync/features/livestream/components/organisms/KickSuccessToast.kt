/*
 * Shows a short toast confirming a kick, naming the participant by the name field of its
 * ParticipantInfo.
 */
package live.vync.features.livestream.components.organisms

import android.content.Context
import android.widget.Toast
import live.vync.features.livestream.models.ParticipantInfo

private fun showKickSuccess(context: Context, participant: ParticipantInfo) {
    Toast.makeText(context, "User ${participant.name} kicked successfully", Toast.LENGTH_SHORT).show()
}
