/*
 * Shows the API error's message as a short toast, or a fixed text when the message is null.
 */
package live.vync.features.cylara.manager

import android.widget.Toast
import live.vync.core.network.ApiError2 as ApiError

internal fun CylaRaManager.showRoomSettingsError(error: ApiError) {
    Toast.makeText(context, error.message ?: "Unable to update room settings", 0).show();
}
