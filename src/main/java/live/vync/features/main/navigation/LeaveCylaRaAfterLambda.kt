/*
 * Builds a coroutine block that first awaits the given pre-leave step, then asks the manager to
 * leave the room through the shared repository, showing a short toast when the result is an
 * ApiError2.
 */
package live.vync.features.main.navigation

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import live.vync.core.network.ApiError2
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.repository.CylaRaRepository

internal fun leaveCylaRaAfter(
    beforeLeave: suspend () -> Unit,
    cylaRaManager: CylaRaManager,
    cylaRaRepositoryShared: CylaRaRepository,
    context: Context
): suspend CoroutineScope.() -> Unit = {
    beforeLeave()
    val result = cylaRaManager.leaveRoom(cylaRaRepositoryShared)
    if (result is ApiError2) {
        // Only ApiError2 results are reported; any other result passes silently.
        Toast.makeText(
            context,
            "Failed to leave room",
            Toast.LENGTH_SHORT
        ).show()
    }
}
