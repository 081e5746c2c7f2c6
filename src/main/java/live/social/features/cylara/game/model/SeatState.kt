/*
 * Serializable per-seat state: player id, hand cards, bot flag, UNO call.
 */
package live.social.features.cylara.game.model

import kotlinx.serialization.Serializable

/**
 * A missing hand decodes as an empty list.
 */
@Serializable
data class SeatState(
    val userId: String,
    val hand: List<WireCard> = emptyList(),
    val bot: Boolean,
    val calledUno: Boolean,
)
