/*
 * Runs syncParticipantsFromBackendOnce with the given repository and adds nothing else.
 */
package live.vync.features.cylara.manager

import live.vync.features.cylara.repository.CylaRaRepository

private suspend fun CylaRaManager.runParticipantSync(repository: CylaRaRepository) {
    syncParticipantsFromBackendOnce(repository)
}
