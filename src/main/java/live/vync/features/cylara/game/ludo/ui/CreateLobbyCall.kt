/*
 * Builds the lobby-creation body and sends it through LudoApi.createLobby; createLobbyRequest runs
 * it inside safeApiCall.
 */
package live.vync.features.cylara.game.ludo.ui

import live.vync.features.cylara.game.ludo.api.LudoApi
import live.vync.features.cylara.game.ludo.api.LudoCreateLobbyRequest
import live.vync.features.cylara.game.ludo.api.LudoLobbyMode

/**
 * The mode is always CLASSIC, so callers choose only the lobby id and player ids.
 */
suspend fun createLobbyCall(api: LudoApi, lobbyId: String, playerIds: List<String>) =
    api.createLobby(
        lobbyId,
        LudoCreateLobbyRequest(playerIds, LudoLobbyMode.CLASSIC),
    )
