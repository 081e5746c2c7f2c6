/*
 * Seeds the gifters store for the given room from the repository, passing the room level store
 * along.
 */
package live.vync.features.cylara.manager

import live.vync.features.cylara.repository.CylaRaRepository

suspend fun CylaRaManager.seedGiftersForGhost(roomId: String, repository: CylaRaRepository) {
    roomGiftersStore.seed(roomId, repository, roomLevelStore)
}
