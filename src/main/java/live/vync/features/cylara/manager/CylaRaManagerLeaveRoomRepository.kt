/*
 * Hands leaving the room to the repository and returns its result.
 */
package live.vync.features.cylara.manager

import live.vync.features.cylara.repository.CylaRaRepository

internal suspend fun leaveRoomRepository(repository: CylaRaRepository, roomId: String) =
    repository.leaveRoom(roomId)
