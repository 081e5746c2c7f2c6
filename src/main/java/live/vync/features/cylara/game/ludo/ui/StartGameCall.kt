/*
 * Sends the start call for a lobby; startGameRequest runs it inside safeApiCall.
 */
package live.vync.features.cylara.game.ludo.ui

import live.vync.features.cylara.game.ludo.api.LudoApi
import live.vync.features.cylara.game.ludo.api.LudoStartRequest

/**
 * The first LudoStartRequest argument is always 0L, and only playerCount comes from the caller.
 */
suspend fun startGameCall(api: LudoApi, lobbyId: String, playerCount: Int) =
    api.start(lobbyId, LudoStartRequest(0L, playerCount))
