package live.vync.features.cylara.game.ludo.ui

import live.vync.core.network.RetrofitCalls
import live.vync.features.cylara.game.ludo.api.LudoApi

/** Start a Ludo lobby with [playerCount] players. */
suspend fun startGameRequest(api: LudoApi, lobbyId: String, playerCount: Int) =
    RetrofitCalls.safeApiCall { startGameCall(api, lobbyId, playerCount) }
