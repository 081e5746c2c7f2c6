/*
 * Passes the lobby id unchanged to LudoApi.cancel; cancelLobbyRequest runs it inside safeApiCall.
 */
package live.vync.features.cylara.game.ludo.ui

import live.vync.features.cylara.game.ludo.api.LudoApi

suspend fun cancelLobbyCall(api: LudoApi, lobbyId: String) =
    api.cancel(lobbyId)
