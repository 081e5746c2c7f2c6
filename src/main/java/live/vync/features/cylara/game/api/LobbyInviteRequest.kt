package live.vync.features.cylara.game.api

import kotlinx.serialization.Serializable

/** Body sent to invite a user to the game lobby. */
@Serializable data class LobbyInviteRequest(val userId: String)
