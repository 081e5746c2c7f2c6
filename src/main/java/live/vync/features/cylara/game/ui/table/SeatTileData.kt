/*
 * Holds what one seat tile shows: its occupant if any, a display name, card count, turn, speaking,
 * bot and glow flags, and an optional countdown.
 */
package live.vync.features.cylara.game.ui.table

import live.vync.features.cylara.models.AudioParticipantInfo

data class SeatTileData(
    val seatIndex: Int,
    val participant: AudioParticipantInfo?,
    val name: String,
    val cardCount: Int,
    val isCurrentTurn: Boolean,
    val isSpeaking: Boolean,
    val isBot: Boolean,
    val countdown: Countdown?,
    val accessibilityLabel: String,
    val isGlowing: Boolean,
)
