/*
 * Shows a short, generic reject-failure toast using the manager's context.
 */
package live.vync.features.cylara.manager

import android.widget.Toast

fun showRejectFailedToast(manager: CylaRaManager) {
    Toast.makeText(manager.context, "Reject failed. Please retry.", Toast.LENGTH_SHORT).show()
}
