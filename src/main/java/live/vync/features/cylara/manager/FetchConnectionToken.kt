/*
 * Asks the repository for the connection token of the given room.
 */
package live.vync.features.cylara.manager

import live.vync.features.cylara.repository.CylaRaRepository

internal suspend fun fetchConnectionToken(repository: CylaRaRepository, roomId: String) =
    repository.getConnectionToken(roomId)
