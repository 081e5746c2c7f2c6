/*
 * Carries a game's serializable numeric settings, such as hand size and seat bounds.
 */
package live.social.features.cylara.game.model

import kotlinx.serialization.Serializable

@Serializable
data class GameRules(
    val handSize: Int,
    val minSeats: Int,
    val maxSeats: Int,
    val unoPenalty: Int,
)
