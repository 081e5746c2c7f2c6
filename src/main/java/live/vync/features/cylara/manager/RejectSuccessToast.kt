/*
 * Shows a short toast confirming a rejected hand raise, using the manager's context.
 */
package live.vync.features.cylara.manager

import android.widget.Toast

fun showRejectSuccessToast(manager: CylaRaManager) {
    Toast.makeText(manager.context, "Rejected hand raise", Toast.LENGTH_SHORT).show()
}
