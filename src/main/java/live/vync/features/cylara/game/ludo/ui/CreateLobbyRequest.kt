package live.vync.features.cylara.game.ludo.ui

import live.vync.core.network.RetrofitCalls
import live.vync.features.cylara.game.ludo.api.LudoApi

/** Create a classic-mode Ludo lobby for the given player list. */
suspend fun createLobbyRequest(
    api: LudoApi,
    lobbyId: String,
    playerIds: List<String>,
) = RetrofitCalls.safeApiCall { createLobbyCall(api, lobbyId, playerIds) }
