package live.vync.features.cylara.game.ludo.ui

import live.vync.core.network.RetrofitCalls
import live.vync.features.cylara.game.ludo.api.LudoApi

/** Cancel a Ludo lobby. */
suspend fun cancelLobbyRequest(api: LudoApi, lobbyId: String) =
    RetrofitCalls.safeApiCall { cancelLobbyCall(api, lobbyId) }
