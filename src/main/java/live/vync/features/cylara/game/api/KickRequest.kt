package live.vync.features.cylara.game.api

import kotlinx.serialization.Serializable

/** Body sent to remove a participant. */
@Serializable data class KickRequest(val userId: String)
