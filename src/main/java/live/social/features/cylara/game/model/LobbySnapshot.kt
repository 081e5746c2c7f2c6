package live.social.features.cylara.game.model

import kotlinx.serialization.Serializable

/**
 * Pairs the shared roster with the local user's own standing in one payload.
 */
@Serializable
data class LobbySnapshot(
    val roster: LobbyRoster,
    val seq: Long,
    /** The local user's own position. */
    val you: LobbyStanding,
)
