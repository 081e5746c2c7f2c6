/*
 * Sends a classic-mode create-lobby request for the room with the given players and returns the
 * Ludo API's raw result.
 */
package live.vync.features.cylara.game.ludo.screens

import java.util.ArrayList
import live.social.AppComponent
import live.vync.features.cylara.game.ludo.api.LudoCreateLobbyRequest
import live.vync.features.cylara.game.ludo.api.LudoLobbyMode

internal class LudoCreateLobbyCall(
    private val repository: AppComponent,
    private val roomId: String,
    private val players: ArrayList<Any?>,
) {
    suspend fun run(): Any? {
        val api = repository.ludoApiProvider.get()
        // Players go into the request unchecked, so empty or duplicate entries are passed on as
        // given.
        val request = LudoCreateLobbyRequest(players, LudoLobbyMode.CLASSIC)
        return api.createLobby(roomId, request)
    }
}
