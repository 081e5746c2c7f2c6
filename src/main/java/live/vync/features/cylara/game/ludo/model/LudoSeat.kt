/*
 * Serializable seat record; input that lacks left decodes with left set to false.
 */
package live.vync.features.cylara.game.ludo.model

import kotlinx.serialization.Serializable

@Serializable
data class LudoSeat(
    val userId: String,
    val tokens: List<Int>,
    val bot: Boolean,
    val left: Boolean = false,
)
