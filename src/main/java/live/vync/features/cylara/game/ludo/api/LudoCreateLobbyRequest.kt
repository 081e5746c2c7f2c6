/*
 * Serializable request body for creating a Ludo lobby.
 */
package live.vync.features.cylara.game.ludo.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * gameType serializes as game_type; the enum constructor sends mode.wire and fixes gameType to
 * "ludo".
 */
@Serializable
data class LudoCreateLobbyRequest(
    val invitees: List<String>,
    val mode: String,
    @SerialName("game_type") val gameType: String,
) {
    // Helper for callers that prefer the enum.
    constructor(invitees: List<String>, mode: LudoLobbyMode) :
        this(invitees = invitees, mode = mode.wire, gameType = "ludo")
}
