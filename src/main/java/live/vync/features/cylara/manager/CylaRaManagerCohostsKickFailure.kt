/*
 * Shows a short toast saying the room settings update failed.
 */
package live.vync.features.cylara.manager

import android.widget.Toast
import live.social.R

internal fun CylaRaManager.notifyCohostsKickFailed() {
    Toast.makeText(context, context.getString(R.string.room_settings_update_failed), Toast.LENGTH_SHORT).show()
}
