/*
 * Adapts one FlowCollector to several jobs chosen by the integer kind, with the untyped slots
 * first, second and third cast to whatever that kind expects. Kind 0 turns a Preferences snapshot
 * into whether a seen-set holds an id. Kind 3 folds gift combo events into a GiftComboTracker's
 * lanes and passes the changed visible combo to a callback. Kind 4 routes combo panel actions. Any
 * other kind, including the 5 the secondary constructor sets, re-emits each value through
 * ContextSwitching in a stored context. Every cast happens at emit time, so a slot of the wrong
 * class fails only on the first value.
 */
package live.vync.core.storage

// The kinds of ActionCollector that nothing constructs (copies of library collectors and handlers of other versions); left out of the build (README). ActionCollector.kt keeps kinds 1 and 2, which the Ludo cue effect and the away-room video block build.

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
class ActionCollectorInternals(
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

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The kind is fixed at construction, so an instance always takes the same branch.
        when (kind) {
            0 -> {
                // Emits whether the stored seen-set contains the tracked id.
                val downstream = first as FlowCollector<Any?>
                // A missing key gives null, which counts as not seen, the same as a set without
                // the id in third.
                val seen = (value as Preferences).get((second as RevealSeenStore).seenKey) as Set<String>?
                downstream.emit(seen != null && seen.contains(third as String))
            }
            3 -> {
                // Merges a gift combo event into the lanes, skipping event ids seen recently.
                val event = value as ComboEvent
                val tracker = first as GiftComboTracker
                // The clock comes from the caller, so updatedAt and the lane eviction order follow
                // it.
                val now = (second as () -> Long)()
                // This snapshot is compared by reference at the end; only a new list object counts
                // as a change.
                val before = tracker.signals.combos.value
                val lanes = tracker.lanes
                val level = event.level
                val count = event.count
                val total = event.total
                val giftId = event.giftId
                val senderId = event.senderId
                val seenOrder = tracker.seenOrder
                val seenIds = tracker.seenIds
                // add returns false for an id already held, so a duplicate event changes nothing
                // and the later reference check finds no change.
                if (seenIds.add(event.id)) {
                    seenOrder.addLast(event.id)
                    // seenOrder keeps insertion order so the set holds at most 256 ids. When the
                    // 257th arrives, the oldest is dropped from both, and that id is accepted
                    // again if it returns.
                    if (seenOrder.size > 256) {
                        seenIds.remove(seenOrder.removeFirst())
                    }
                    val key = GiftComboTracker.comboKey(senderId, giftId)
                    var found: Pair<ComboLane, Int>? = null
                    // Every lane is searched for the sender-and-gift key and the first match wins.
                    // An existing combo stays in its lane even if this event names another side.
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
                        // An absolute total wins over adding count. For example, current 10 with
                        // count 5 and no total gives 15, while total 12 gives 12.
                        val newCount = total ?: (count + current.count)
                        // A new count that does not exceed the current one leaves the combo as it
                        // is and publishes nothing.
                        if (newCount > current.count) {
                            // Highest milestone crossed by this update, if any.
                            var milestone: Int? = null
                            // Slots are scanned from 3 down and the first threshold crossed is
                            // kept. For example, if the slots held 10, 50, 100 and 500, going from
                            // 40 to 120 keeps 100. No crossing gives null, which clears an earlier
                            // milestone.
                            for (slot in 3 downTo 0) {
                                val threshold = milestones[slot]
                                if (current.count < threshold && newCount >= threshold) {
                                    milestone = threshold
                                    break
                                }
                            }
                            // Absent event fields keep the current values, and bumps counts the
                            // updates this combo has taken.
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
                            // publish() runs before onComboUpdated, in this order on both the
                            // update path and the new-combo path.
                            tracker.publish()
                            tracker.onComboUpdated(updated.key, event)
                        }
                    } else {
                        // Any side other than host or opponent, null included, goes to COLUMN.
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
                            // A new combo takes the highest milestone it has already reached, not
                            // one just crossed. A zero threshold is skipped so it cannot mark
                            // every new combo.
                            if (threshold > 0 && startCount >= threshold) {
                                milestone = threshold
                                break
                            }
                        }
                        // bumps starts at 0 and a missing level becomes 0.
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
                        // A null senderId never matches, so it always takes a free or evicted
                        // slot.
                        if (senderId != null) {
                            senderSlot = combos.indexOfFirst { it.senderId == senderId }
                        }
                        // The order of choice is the sender's own slot, then a free slot while the
                        // lane has fewer than 2, then the stalest combo. For example, a full lane
                        // with updatedAt 100 and 250 loses the 100 one.
                        if (senderSlot >= 0) {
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
                // The key is looked up in the published list only when that list object changed.
                val after = tracker.signals.combos.value
                var changed: ComboState? = if (after !== before) {
                    val key = GiftComboTracker.comboKey(senderId, giftId)
                    after.firstOrNull { it.key == key }
                } else {
                    null
                }
                // A hidden combo is treated like no change, so the callback never sees it.
                if (changed == null || changed.hidden) {
                    changed = null
                }
                // third receives the visible combo together with the event that changed it.
                if (changed != null) {
                    (third as (ComboState, ComboEvent) -> Unit)(changed, event)
                }
            }
            4 -> {
                // Forwards panel actions unless the panel is disabled; dismissal goes to its own signal.
                val action = value as ComboAction
                // A disabled panel drops every action, dismissal included.
                if (!(first as ComboPanelState).disabled) {
                    // tryEmit does not suspend, and its result is ignored.
                    if (action == DismissCombo) {
                        (second as MutableSharedFlow<Unit>).tryEmit(Unit)
                    } else {
                        (third as State<(ComboAction) -> Unit>).value(action)
                    }
                }
            }
            else -> {
                // Every kind not handled above lands here. first is the target context, second the
                // thread context elements from the secondary constructor, and third the suspend
                // block that forwards to downstream.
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
         * This wraps downstream.emit as a suspend lambda, so the else branch can call it as the
         * third slot.
         */
        fun emitTo(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
    }
}
