/*
 * Shows a short toast with the localized cohost-kick-disabled string, resolved through the given
 * context.
 */
package live.vync.features.livestream.components.organisms

import android.content.Context
import android.widget.Toast
import live.social.R

suspend fun showKickDisabledToast(context: Context) {
    Toast.makeText(
        context, context.getString(R.string.room_cohost_kick_disabled), Toast.LENGTH_SHORT
    ).show()
}
