@file:Suppress("UNCHECKED_CAST")

package live.vync.features.cylara.game.screens

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.social.R
import live.social.features.cylara.game.model.GameEvent
import live.social.features.cylara.game.model.RedactedGameState
import live.vync.features.cylara.game.motion.CelebrateEffect
import live.vync.features.cylara.game.motion.Cue
import live.vync.features.cylara.game.motion.CueRunner
import live.vync.features.cylara.game.motion.DealCardEffect
import live.vync.features.cylara.game.motion.DealToSeatEffect
import live.vync.features.cylara.game.motion.HapticEffect
import live.vync.features.cylara.game.motion.HapticType
import live.vync.features.cylara.game.motion.MoveCardToDiscardEffect
import live.vync.features.cylara.game.motion.PulseGlowEffect
import live.vync.features.cylara.game.motion.RiffleDeckEffect
import live.vync.features.cylara.game.motion.SfxCue
import live.vync.features.cylara.game.motion.SoundEffect
import live.vync.features.cylara.game.motion.Timeline
import live.vync.features.livestream.battle.BattleNamed
import live.vync.features.livestream.battle.DeclinedResponse
import live.vync.features.livestream.battle.NoResponse
import live.vync.features.livestream.battle.ui.BattleHostsListState
import live.vync.features.livestream.battle.ui.HostRowUi
import live.vync.features.livestream.models.ParticipantInfo
import live.vync.features.livestream.panel.PanelSession
import kotlin.math.min

/**
 * Kinds 0 (game events to motion timelines) and 1 (a toast for a battle invite outcome) of
 * [ScreenEffectCollector]: nothing constructs them, so they stand apart, left out of the build.
 */
internal object ScreenEffectCollectorInternals {
    suspend fun emit(captured: Any?, state: Any?, extra: Any?, flagState: State<*>, kind: Int, item: Any) {
        when (kind) {
            0 -> {
                val round = state as State<RedactedGameState?>
                val event = item as GameEvent
                // With no game state yet, the event is dropped and nothing is enqueued.
                val currentState = round.value ?: return
                val runner = captured as CueRunner
                val columnCount = currentState.players.size
                (extra as State<Int?>).value
                val handSize = currentState.config.handSize
                val reducedMotion = flagState.value as Boolean
                val eventType = event.type
                val seat = event.seat
                // Event types are matched by their ordinal.
                val cues: List<Cue> = when (eventType.ordinal) {
                    0 -> {
                        val riffle = Cue(RiffleDeckEffect, 0.0, 0.6)
                        // One card per seat per hand slot. Negative sizes are clamped, so the
                        // result falls back to the riffle alone.
                        val total = handSize.coerceAtLeast(0) * columnCount.coerceAtLeast(0)
                        if (total <= 0) {
                            listOf(riffle)
                        } else {
                            // Card deals are staggered, spread over at most 1.18s.
                            val step = if (total > 1) min(0.06, 1.18 / (total - 1)) else 0.0
                            // Deals start when the riffle ends at 0.6 and go round-robin: the seat
                            // is index % columnCount and the round is index / columnCount. For 8
                            // cards the step is min(0.06, 1.18/7) = 0.06, so the last starts at
                            // 1.02. For 30 cards the step is 1.18/29 ≈ 0.041, so the last starts
                            // at 1.78.
                            listOf(riffle) + (0 until total).map { index ->
                                Cue(DealCardEffect(index % columnCount, index / columnCount), index * step + 0.6, 0.22)
                            }
                        }
                    }
                    3 -> {
                        val card = event.card
                        if (card == null) {
                            emptyList()
                        } else {
                            // Haptic and sound fire at 0.24, just before the 0.28 move finishes.
                            listOf(
                                Cue(MoveCardToDiscardEffect(card.id), 0.0, 0.28),
                                Cue(HapticEffect(HapticType.CARD_LANDED), 0.24, 0.0),
                                Cue(SoundEffect(SfxCue.CARD_LANDED), 0.24, 0.0)
                            )
                        }
                    }
                    4 -> listOf(
                        Cue(DealToSeatEffect(seat), 0.0, 0.22),
                        Cue(HapticEffect(HapticType.CARD_LANDED), 0.18, 0.0)
                    )
                    7 -> listOf(
                        Cue(HapticEffect(HapticType.TURN_STARTED), 0.0, 0.0),
                        Cue(SoundEffect(SfxCue.TURN_STARTED), 0.0, 0.0)
                    )
                    10 -> listOf(
                        Cue(PulseGlowEffect(seat), 0.0, 0.5),
                        Cue(HapticEffect(HapticType.ONE_LEFT), 0.0, 0.0),
                        Cue(SoundEffect(SfxCue.ONE_LEFT), 0.0, 0.0)
                    )
                    12 -> listOf(
                        Cue(CelebrateEffect(seat), 0.0, 1.2),
                        Cue(HapticEffect(HapticType.WON), 0.0, 0.0),
                        Cue(SoundEffect(SfxCue.WON), 0.0, 0.0)
                    )
                    // A negative seat gives no cues.
                    15 -> if (seat >= 0) {
                        listOf(
                            Cue(PulseGlowEffect(seat), 0.0, 0.5),
                            Cue(HapticEffect(HapticType.ONE_LEFT), 0.0, 0.0),
                            Cue(SoundEffect(SfxCue.ONE_LEFT), 0.0, 0.0)
                        )
                    } else {
                        emptyList()
                    }
                    else -> emptyList()
                }
                // Reduced motion keeps every action but zeroes the start and duration, so all cues
                // fire at once.
                val cueTimeline = if (reducedMotion) {
                    Timeline(cues.map { Cue(it.action, 0.0, 0.0) })
                } else {
                    Timeline(cues)
                }
                runner.enqueue(cueTimeline)
            }
            1 -> {
                val outcome = item as BattleNamed
                val resources = state as Resources
                val providerValue = captured as BattleHostsListState
                val label = providerValue.hosts.rows.value
                // The name comes from the host row, then the room participant, and finally the
                // capitalized fallback string. Blank names are skipped at each step.
                val host = (label as Iterable<HostRowUi>).firstOrNull { row ->
                    row.userId == outcome.targetUserId
                }
                val challengedName = host?.username?.takeIf { value -> value.isNotBlank() }
                    ?: (flagState as MutableState<List<ParticipantInfo>>).value.firstOrNull { existing ->
                        existing.identity == outcome.targetUserId
                    }?.name?.takeIf { value -> value.isNotBlank() }
                    ?: resources.getString(R.string.battle_challenge_target_fallback)
                        .replaceFirstChar { it.titlecase() }
                // This is an exhaustive `when` without `else`. A new BattleNamed subtype needs its
                // own branch here.
                val resId = when (outcome) {
                    is DeclinedResponse -> R.string.battle_invite_declined
                    is NoResponse -> R.string.battle_invite_no_response
                }
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(extra as Context, resources.getString(resId, challengedName), 1).show()
            }
        }
    }
}
