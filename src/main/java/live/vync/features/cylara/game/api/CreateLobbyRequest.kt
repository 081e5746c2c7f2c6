package live.vync.features.cylara.game.api

import kotlinx.serialization.Serializable

/**
 * Body of POST rooms/{roomId}/game/lobby. [invitees] is empty unless given.
 */
@Serializable
data class CreateLobbyRequest(
    val invitees: List<String> = emptyList(),
)
