/*
 * Shows a short toast for a failed reject. It uses the already-answered string resource when
 * alreadyAnswered is true. Otherwise it shows the error message, or "Try again" when that message
 * is null.
 */
package live.vync.features.cylara.manager

import android.widget.Toast
import live.social.R
import live.vync.core.network.ApiError2 as ApiError

fun showRejectResultToast(manager: CylaRaManager, alreadyAnswered: Boolean, result: ApiError) {
    Toast.makeText(
        manager.context,
        if (alreadyAnswered) {
            manager.context.getString(R.string.hand_raise_already_answered)
        } else {
            "Reject failed: ${result.message ?: "Try again"}"
        },
        Toast.LENGTH_SHORT
    ).show()
}
