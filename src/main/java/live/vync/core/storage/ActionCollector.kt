/*
 * Routes each value emitted into the collector by the integer kind. Kind 1 turns a Ludo event into
 * a timed list of cues and hands it to a cue runner. Kind 2 writes an incoming video track into
 * away-stream state. The three constructor slots hold different types for each kind and are cast
 * on every emission, so a collector built with the wrong types for its kind fails with a cast
 * exception at its first emit. The reduced-motion flag and the local seat are read again on each
 * emission, so a change between events applies from the next event.
 */
package live.vync.core.storage

import androidx.compose.runtime.State
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import kotlin.math.min
import live.vync.features.cylara.game.ludo.model.LudoEvent
import live.vync.features.cylara.game.ludo.motion.CaptureToken
import live.vync.features.cylara.game.ludo.motion.Haptic
import live.vync.features.cylara.game.ludo.motion.HighlightSeat
import live.vync.features.cylara.game.ludo.motion.LudoCue
import live.vync.features.cylara.game.ludo.motion.LudoCueRunner
import live.vync.features.cylara.game.ludo.motion.LudoTimeline
import live.vync.features.cylara.game.ludo.motion.RollDie
import live.vync.features.cylara.game.ludo.motion.Sound
import live.vync.features.cylara.game.ludo.motion.StepToken
import live.vync.features.cylara.game.ludo.motion.TokenHome
import live.vync.features.cylara.game.motion.HapticType
import live.vync.features.cylara.game.motion.SfxCue
import live.vync.features.livestream.battle.away.AwayRoomHolder
import live.vync.features.livestream.battle.away.AwayStreamState
import live.vync.features.livestream.battle.away.AwayVideo
import live.vync.features.livestream.battle.away.LiveKitAwayRoom
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector shared by several screens; [kind] selects which collection it performs and
 * how [first], [second] and [third] are read. The kinds that nothing builds are in
 * ActionCollectorInternals.kt (left out, README).
 */
class ActionCollector(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Kinds other than 1 and 2 match no branch, so the emitted value is ignored.
        when (kind) {
            1 -> {
                // Turns a Ludo event into a timeline of cues; reduced motion keeps no step sounds and no timing.
                val event = value as LudoEvent
                val runner = first as LudoCueRunner
                val reduceMotion = (second as State<Boolean>).value
                val mySeat = (third as State<Int?>).value
                val tokenIndex = event.tokenIndex
                val seat = event.seat
                // Cues are chosen by the ordinal of the event type. Each cue is built as (action,
                // start, duration) in seconds, as the worked timings below show. Ordinals 0 and 11
                // to 14 produce no cues, and any ordinal above 14 throws.
                val cues: List<LudoCue> = when (event.type.ordinal) {
                    0, 11, 12, 13, 14 -> emptyList()
                    1 -> {
                        val dieValue = event.dieValue
                        if (dieValue == null) {
                            emptyList()
                        } else {
                            buildList {
                                add(LudoCue(RollDie(seat, dieValue), 0.0, 0.7))
                                add(LudoCue(Sound(SfxCue.DIE_ROLLED), 0.0, 0.0))
                                // The roll haptic fires only for the local player's own seat. When
                                // no seat is known (null), there is no haptic.
                                if (mySeat != null && seat == mySeat) {
                                    add(LudoCue(Haptic(HapticType.DIE_ROLLED), 0.0, 0.0))
                                }
                            }
                        }
                    }
                    2 -> {
                        if (tokenIndex == null) {
                            emptyList()
                        } else {
                            listOf(
                                LudoCue(StepToken(seat, tokenIndex, 0), 0.0, 0.12),
                                LudoCue(Haptic(HapticType.CARD_LANDED), 0.12, 0.0),
                                LudoCue(Sound(SfxCue.CARD_LANDED), 0.12, 0.0),
                            )
                        }
                    }
                    3 -> {
                        val from = event.fromPosition
                        val to = event.toPosition
                        // Missing positions, or a move that does not go forward, give no cues
                        // rather than a zero or negative step count.
                        if (from == null || to == null || to <= from) {
                            emptyList()
                        } else {
                            val steps = to - from
                            // The move is capped at 1.4 s in total and 0.12 s per step. For
                            // example, with 5 steps the time is min(0.12, 0.28) = 0.12 per step.
                            // With 20 steps it is min(0.12, 0.07) = 0.07 per step, so the landing
                            // comes at end = 1.4.
                            val stepDuration = min(0.12, 1.4 / steps.toDouble())
                            // A missing token index falls back to token 0, so the steps still
                            // animate.
                            val token = tokenIndex ?: 0
                            // At most about twelve step sounds per move.
                            val soundEvery = (steps + 11) / 12
                            val end = steps.toDouble() * stepDuration
                            (1..steps).flatMap { step ->
                                val start = (step - 1) * stepDuration
                                buildList {
                                    add(LudoCue(StepToken(seat, token, from + step), start, stepDuration))
                                    // The last step gets no step sound because the landing haptic
                                    // and sound play at end instead.
                                    if (step < steps && step % soundEvery == 0) {
                                        add(LudoCue(Sound(SfxCue.TOKEN_STEP), start, 0.0))
                                    }
                                }
                            } + listOf(
                                LudoCue(Haptic(HapticType.CARD_LANDED), end, 0.0),
                                LudoCue(Sound(SfxCue.CARD_LANDED), end, 0.0),
                            )
                        }
                    }
                    4 -> {
                        val capturedSeat = event.capturedSeat
                        val capturedToken = event.capturedToken
                        // Both the captured seat and the captured token are needed. The capture
                        // animation begins 0.18 s after the cue haptic and sound.
                        if (capturedSeat != null && capturedToken != null) {
                            listOf(
                                LudoCue(Haptic(HapticType.ONE_LEFT), 0.0, 0.0),
                                LudoCue(Sound(SfxCue.ONE_LEFT), 0.0, 0.0),
                                LudoCue(CaptureToken(capturedSeat, capturedToken), 0.18, 0.3),
                            )
                        } else {
                            emptyList()
                        }
                    }
                    5 -> {
                        if (tokenIndex == null) {
                            emptyList()
                        } else {
                            // The home animation runs for 0.3 s. The landing haptic and sound are
                            // timed to its end.
                            listOf(
                                LudoCue(TokenHome(seat, tokenIndex), 0.0, 0.3),
                                LudoCue(Haptic(HapticType.CARD_LANDED), 0.3, 0.0),
                                LudoCue(Sound(SfxCue.CARD_LANDED), 0.3, 0.0),
                            )
                        }
                    }
                    6, 7 -> listOf(LudoCue(Haptic(HapticType.TURN_STARTED), 0.0, 0.0))
                    8 -> listOf(
                        LudoCue(Haptic(HapticType.TURN_STARTED), 0.0, 0.0),
                        LudoCue(Sound(SfxCue.TURN_STARTED), 0.0, 0.0),
                    )
                    9 -> listOf(
                        LudoCue(HighlightSeat(seat), 0.0, 0.6),
                        LudoCue(Haptic(HapticType.WON), 0.0, 0.0),
                        LudoCue(Sound(SfxCue.WON), 0.0, 0.0),
                    )
                    10 -> listOf(
                        LudoCue(Haptic(HapticType.WON), 0.0, 0.0),
                        LudoCue(Sound(SfxCue.WON), 0.0, 0.0),
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                // With reduced motion on, only cues whose action equals the token-step sound are
                // dropped. Every remaining cue gets start and duration 0.0, so the event cues
                // still play with no timing.
                val timeline = if (!reduceMotion) {
                    LudoTimeline(cues)
                } else {
                    LudoTimeline(
                        cues.filter { it.action != Sound(SfxCue.TOKEN_STEP) }
                            .map { LudoCue(it.action, 0.0, 0.0) }
                    )
                }
                runner.play(timeline)
            }
            // For this kind, first is the stream state, second is the room holder, and third is
            // the identity of the participant whose camera is checked.
            2 -> {
                // Shows the away video and flags a muted camera when there is no track.
                val track = value as VideoTrack?
                val holder = second as AwayRoomHolder
                val state = first as AwayStreamState
                // A null track clears the video, so a removed track also takes the picture away.
                state.video.value = if (track != null) AwayVideo(holder.connection, track) else null
                state.cameraMuted.value = if (track == null) {
                    val participant = (holder.connection as LiveKitAwayRoom).room
                        .getParticipantByIdentity(third as String) as? RemoteParticipant
                    // The comparison with true yields false when the participant, its camera
                    // publication or the muted flag is absent. So only a known muted camera is
                    // flagged.
                    participant?.getTrackPublication(Track.Source.CAMERA)?.muted == true
                } else {
                    // When a track is present, the muted flag is reset, so a stale flag from an
                    // earlier null emission does not persist.
                    false
                }
            }
        }
    }
}
