package live.vync.core.storage

import androidx.datastore.preferences.core.Preferences
import androidx.compose.runtime.State
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import kotlin.coroutines.CoroutineContext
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
import live.vync.features.livestream.chat.ComboEvent
import live.vync.features.livestream.gift.combo.ComboAction
import live.vync.features.livestream.gift.combo.ComboLane
import live.vync.features.livestream.gift.combo.ComboPanelState
import live.vync.features.livestream.gift.combo.ComboState
import live.vync.features.livestream.gift.combo.DismissCombo
import live.vync.features.livestream.gift.combo.GiftComboTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.FlowCollector
import app.chat.merge.ContextSwitching
import vh.CoroutineContextHelper

/**
 * Flow collector shared by several screens; [kind] selects which collection it performs and
 * how [first], [second] and [third] are read.
 */
class ActionCollector(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /** Re-emits every value into [downstream] inside [context] without dispatching. */
    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) : this(
        context,
        CoroutineContextHelper.threadContextElements(context),
        emitTo(downstream),
        5,
    )

    /**
     * Each kind casts first, second, third and value to fixed types; a mismatched caller fails
     * with ClassCastException on the first emit, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Emits whether the stored seen-set contains the tracked id.
                val downstream = first as FlowCollector<Any?>
                // A missing set counts as not seen.
                val seen = (value as Preferences).get((second as RevealSeenStore).seenKey) as Set<String>?
                downstream.emit(seen != null && seen.contains(third as String))
            }
            1 -> {
                // Turns a Ludo event into a timeline of cues; reduced motion keeps no step sounds and no timing.
                val event = value as LudoEvent
                val runner = first as LudoCueRunner
                val reduceMotion = (second as State<Boolean>).value
                val mySeat = (third as State<Int?>).value
                val tokenIndex = event.tokenIndex
                val seat = event.seat
                // Branches key on the enum ordinal, so reordering or inserting constants in the
                // event type enum silently remaps every cue list; ordinals above 14 throw.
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
                                // Only the local player feels their own roll; a null seat means no
                                // haptic.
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
                        // A missing position, or a move that does not advance, produces no cues at
                        // all.
                        if (from == null || to == null || to <= from) {
                            emptyList()
                        } else {
                            val steps = to - from
                            // Each step lasts at most 0.12 s and the whole walk at most 1.4 s; 6
                            // steps take 6 × 0.12 = 0.72 s, 20 steps take 20 × 0.07 = 1.4 s.
                            val stepDuration = min(0.12, 1.4 / steps.toDouble())
                            // A missing token index falls back to token 0.
                            val token = tokenIndex ?: 0
                            // At most about twelve step sounds per move.
                            val soundEvery = (steps + 11) / 12
                            val end = steps.toDouble() * stepDuration
                            (1..steps).flatMap { step ->
                                val start = (step - 1) * stepDuration
                                buildList {
                                    add(LudoCue(StepToken(seat, token, from + step), start, stepDuration))
                                    // The final step gets no step sound because the landing sound
                                    // plays at end.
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
            2 -> {
                // Shows the away video and flags a muted camera when there is no track.
                val track = value as VideoTrack?
                val holder = second as AwayRoomHolder
                val state = first as AwayStreamState
                state.video.value = if (track != null) AwayVideo(holder.connection, track) else null
                state.cameraMuted.value = if (track == null) {
                    // Only reached without a track; the connection must be a LiveKitAwayRoom or
                    // this cast throws.
                    val participant = (holder.connection as LiveKitAwayRoom).room
                        .getParticipantByIdentity(third as String) as? RemoteParticipant
                    // An unknown participant or absent camera publication reads as not muted.
                    participant?.getTrackPublication(Track.Source.CAMERA)?.muted == true
                } else {
                    false
                }
            }
            3 -> {
                // Merges a gift combo event into the lanes, skipping event ids seen recently.
                val event = value as ComboEvent
                val tracker = first as GiftComboTracker
                // The clock is read once, so every change from this event shares one timestamp.
                val now = (second as () -> Long)()
                val before = tracker.signals.combos.value
                val lanes = tracker.lanes
                val level = event.level
                val count = event.count
                val total = event.total
                val giftId = event.giftId
                val senderId = event.senderId
                val seenOrder = tracker.seenOrder
                val seenIds = tracker.seenIds
                // A repeated id skips the whole merge; the lanes stay untouched.
                if (seenIds.add(event.id)) {
                    seenOrder.addLast(event.id)
                    // Only the latest 256 ids are remembered, so an id repeated after 256 newer
                    // ones is merged again.
                    if (seenOrder.size > 256) {
                        seenIds.remove(seenOrder.removeFirst())
                    }
                    val key = GiftComboTracker.comboKey(senderId, giftId)
                    var found: Pair<ComboLane, Int>? = null
                    for ((lane, combos) in lanes) {
                        val index = combos.indexOfFirst { it.key == key }
                        if (index >= 0) {
                            found = lane to index
                            break
                        }
                    }
                    val milestones = GiftComboTracker.milestones
                    if (found != null) {
                        val (lane, index) = found
                        val combos = lanes.getValue(lane)
                        val current = combos[index]
                        // total is an absolute count and count an increment; from 10, count 5
                        // gives 15, while total 12 gives 12.
                        val newCount = total ?: (count + current.count)
                        // An update that does not raise the count, such as a stale total, is
                        // dropped with no publish and no bump.
                        if (newCount > current.count) {
                            // Highest milestone crossed by this update, if any.
                            var milestone: Int? = null
                            // Reads slots 3 down to 0, so milestones needs at least four entries;
                            // scanning downward reports the highest one crossed.
                            for (slot in 3 downTo 0) {
                                val threshold = milestones[slot]
                                // A threshold already passed before this update is not reported
                                // again; going from 9 to 60 past thresholds 10 and 50 reports 50.
                                if (current.count < threshold && newCount >= threshold) {
                                    milestone = threshold
                                    break
                                }
                            }
                            val updated = current.copy(
                                senderName = event.senderName ?: current.senderName,
                                senderAvatar = event.senderAvatar ?: current.senderAvatar,
                                count = newCount,
                                updatedAt = now,
                                milestone = milestone,
                                bumps = current.bumps + 1L,
                                level = level ?: current.level,
                                effectId = event.effectId ?: current.effectId,
                                effectVariant = event.effectVariant ?: current.effectVariant,
                            )
                            combos[index] = updated
                            tracker.publish()
                            tracker.onComboUpdated(updated.key, event)
                        }
                    } else {
                        // A null or unrecognised side lands in the column lane.
                        val lane = when (event.side) {
                            "host" -> ComboLane.HOST
                            "opponent" -> ComboLane.OPPONENT
                            else -> ComboLane.COLUMN
                        }
                        val startCount = total ?: count
                        val newKey = GiftComboTracker.comboKey(senderId, giftId)
                        // Highest milestone already reached by the first count.
                        var milestone: Int? = null
                        for (slot in 3 downTo 0) {
                            val threshold = milestones[slot]
                            // Zero thresholds are skipped so an unset slot never counts as
                            // reached.
                            if (threshold > 0 && startCount >= threshold) {
                                milestone = threshold
                                break
                            }
                        }
                        val combo = ComboState(
                            newKey,
                            event.senderId,
                            event.senderName,
                            event.senderAvatar,
                            event.giftName,
                            startCount,
                            event.side,
                            now,
                            milestone,
                            0L,
                            event.hidden,
                            level ?: 0,
                            event.effectId,
                            event.effectVariant,
                        )
                        val combos = lanes.getValue(lane)
                        var senderSlot = -1
                        if (senderId != null) {
                            // A null sender never matches, so such combos always add or evict.
                            senderSlot = combos.indexOfFirst { it.senderId == senderId }
                        }
                        if (senderSlot >= 0) {
                            // One combo per sender per lane: a new gift from the same sender
                            // replaces their previous combo.
                            combos[senderSlot] = combo
                        } else if (combos.size < 2) {
                            combos.add(combo)
                        } else {
                            // Lane is full: replace the combo updated longest ago.
                            val oldest = combos.indices.minBy { combos[it].updatedAt }
                            combos[oldest] = combo
                        }
                        tracker.publish()
                        tracker.onComboUpdated(combo.key, event)
                    }
                }
                val after = tracker.signals.combos.value
                // The callback fires only when the published list instance changed, i.e. after a
                // publish; duplicates and non-increasing updates produce none.
                var changed: ComboState? = if (after !== before) {
                    val key = GiftComboTracker.comboKey(senderId, giftId)
                    after.firstOrNull { it.key == key }
                } else {
                    null
                }
                // Hidden combos are tracked but never passed to the callback.
                if (changed == null || changed.hidden) {
                    changed = null
                }
                if (changed != null) {
                    (third as (ComboState, ComboEvent) -> Unit)(changed, event)
                }
            }
            4 -> {
                // Forwards panel actions unless the panel is disabled; dismissal goes to its own signal.
                val action = value as ComboAction
                if (!(first as ComboPanelState).disabled) {
                    if (action == DismissCombo) {
                        (second as MutableSharedFlow<Unit>).tryEmit(Unit)
                    } else {
                        (third as State<(ComboAction) -> Unit>).value(action)
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 4 takes this path, which the secondary constructor sets up
                // with kind 5: first is the context, second its thread context elements, third the
                // emit lambda.
                ContextSwitching.withContextUndispatched(
                    first as CoroutineContext,
                    value,
                    second,
                    third as suspend (Any?) -> Unit,
                )
            }
        }
    }

    private companion object {
        /**
         * Wraps the downstream collector so it can be passed as a plain suspend function.
         */
        fun emitTo(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
    }
}
