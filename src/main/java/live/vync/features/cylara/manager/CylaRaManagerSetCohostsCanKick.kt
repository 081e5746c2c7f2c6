/*
 * Saves whether cohosts may kick people, and restores the previous value in the manager's state if
 * the save does not succeed.
 */
package live.vync.features.cylara.manager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.repository.CylaRaRepository

internal suspend fun setCohostsCanKick(
    manager: CylaRaManager,
    repository: CylaRaRepository,
    roomId: String,
    canKick: Boolean,
    previousValue: Boolean
) {
    // A thrown exception becomes null here, so it is handled the same way as an error result.
    val result = runCatching { repository.setCohostsCanKick(roomId, canKick) }.getOrNull()
    if (result !is NetworkSuccess) {
        // Revert the setting and tell the user on the main thread
        manager.updateState { it.copy(cohostsCanKick = previousValue) }
        withContext(Dispatchers.Main) {
            manager.notifyCohostsKickFailed()
        }
    }
}
