/*
 * Shows a short toast asking the user to retry the reject, using the manager's context.
 */
package live.vync.features.cylara.manager

import android.widget.Toast

fun showRejectRetryToast(manager: CylaRaManager) {
    Toast.makeText(manager.context, "Unable to reject right now. Please retry.", Toast.LENGTH_SHORT).show()
}
