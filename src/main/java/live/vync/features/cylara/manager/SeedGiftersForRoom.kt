/*
 * Seeds the room's gifters store from the repository and room level store, the same call as
 * seedGiftersForGhost.
 */
package live.vync.features.cylara.manager

import live.vync.features.cylara.repository.CylaRaRepository

internal suspend fun CylaRaManager.seedGiftersForRoom(roomId: String, repository: CylaRaRepository) {
    roomGiftersStore.seed(roomId, repository, roomLevelStore)
}
