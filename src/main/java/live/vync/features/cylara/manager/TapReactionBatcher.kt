/*
 * Sends the reactions map to the repository under the current roomId; nothing is sent while roomId
 * is null or blank.
 */
package live.vync.features.cylara.manager

import live.vync.features.cylara.repository.CylaRaRepository

private suspend fun CylaRaManager.sendBatchedReactions(repository: CylaRaRepository, map: Map<String, Int>) {
    val id = state.value.roomId
    if (id != null && !id.isBlank()) {
        repository.sendReactions(id, map)
    }
}
