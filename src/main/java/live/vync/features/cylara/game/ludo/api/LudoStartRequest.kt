/*
 * Serializable request body carrying a seed and a bot count for starting Ludo.
 */
package live.vync.features.cylara.game.ludo.api

import kotlinx.serialization.Serializable

@Serializable
data class LudoStartRequest(
    val seed: Long,
    val bots: Int,
)
