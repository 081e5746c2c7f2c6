/*
 * Runs the supplied beforeEnd step, then ends the room with the given repository; if beforeEnd
 * throws, endRoom is skipped.
 */
package live.vync.features.main.navigation

import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.repository.CylaRaRepository

private suspend fun CylaRaManager.endCylaRaAfter(
    beforeEnd: suspend () -> Unit,
    cylaRaRepositoryShared: CylaRaRepository,
) {
    beforeEnd()
    endRoom(cylaRaRepositoryShared)
}
