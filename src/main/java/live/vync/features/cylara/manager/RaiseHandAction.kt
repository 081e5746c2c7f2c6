/*
 * Raising a hand only shows a short fixed toast and sends nothing.
 */
package live.vync.features.cylara.manager

internal suspend fun CylaRaManager.raiseHandImpl() {
    android.widget.Toast.makeText(context, "Hand raise is disabled by the host", android.widget.Toast.LENGTH_SHORT).show()
}
