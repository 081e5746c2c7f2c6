/*
 * Updates the shared battle sync under its lock, choosing the update by the type of the realtime
 * delta, and republishes the sync to BattleStateStore only when the update reports a change. The
 * realtime collector builds one instance per battle delta and passes it to
 * battleGeneration.runIfEquals as a plain function, together with its request id.
 */
package live.vync.features.livestream.manager

import live.vync.features.cylara.realtime.BattleRequestDelta
import live.vync.features.cylara.realtime.BattleScoreDelta
import live.vync.features.cylara.realtime.BattleSideStatusDelta
import live.vync.features.cylara.realtime.BattleStateDelta
import live.vync.features.cylara.realtime.RealtimeEvent
import live.vync.features.livestream.battle.BattleStateStore
import camera.output.BattleMappers

/**
 * Applies a battle realtime event to the shared battle state.
 */
class BattleEventApplier(private val manager: LivestreamMiniPlayerManager, private val event: RealtimeEvent) : () -> Unit {
    override fun invoke() {
        val manager = manager
        val event = event
        // Applying and publishing happen in one hold of the sync lock, so another caller taking
        // the same lock cannot run between them.
        synchronized(manager.battleSync.lock) {
            var dirty = when (event) {
                is BattleRequestDelta -> manager.battleSync.applyRequest(event.seq, event.request)
                is BattleStateDelta -> manager.battleSync.applyBattle(event.seq, event.battle)
                is BattleScoreDelta -> {
                    val score = event.score
                    val b = manager.battleSync.battle
                    // A score delta patches the current battle only when its battleId matches and
                    // acceptSequence accepts the seq. The new battle value then takes the scores,
                    // the top gifters and the double flag from the delta.
                    if (b != null && b.battleId == score.battleId) {
                        if (manager.battleSync.acceptSequence(event.seq)) {
                            manager.battleSync.battle = b.copy(
                                hostScore = score.hostScore,
                                opponentScore = score.opponentScore,
                                topGifters = BattleMappers
                                    .toBattleGifters(score.top),
                                serverDouble = score.double
                            )
                            true
                        } else false
                    } else {
                        // Score belongs to another battle.
                        manager.battleSync.bumpVersion()
                        false
                    }
                }
                is BattleSideStatusDelta -> manager.battleSync
                    .applySideStatus(event.seq, event.sideStatus)
                else -> false
            }
            // Rejected, out-of-sequence or unrelated deltas leave dirty false, so nothing is
            // published for them.
            if (dirty) {
                BattleStateStore.publish(manager.battleSync)
            }
        }
    }
}
