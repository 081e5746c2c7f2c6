package live.vync.features.cylara.game.api

import kotlinx.serialization.Serializable

/** Body sent to start a game with a seed. */
@Serializable data class StartGameRequest(val seed: Long = 0L)
