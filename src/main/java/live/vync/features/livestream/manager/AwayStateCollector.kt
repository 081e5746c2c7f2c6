package live.vync.features.livestream.manager

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts to a Boolean flow on behalf of one battle generation, identified by token.
 */
class AwayStateCollector(
    private val token: Int,
    private val label: String,
    private val manager: LivestreamMiniPlayerManager
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val manager = manager
        // True clears the flag and starts battle jobs; false cancels the jobs and resets sync. The
        // cast throws on a non-Boolean value.
        if (value as Boolean) {
            // Skip if a newer generation has superseded this one.
            synchronized(manager.battleGeneration.lock) {
                if (manager.battleGeneration.generation == token) {
                    manager.battleFlagState.value = false
                }
            }
            // Gated on the token again, because the generation can change after the lock above is
            // released.
            manager.battleGeneration.runIfEquals(
                token,
                StartBattleJobsAction(
                    token,
                    label,
                    manager
                )
            )
        } else {
            // Token-gated tear-down so a late exit from a superseded generation can't cancel jobs
            // a newer one just started.
            synchronized(manager.battleGeneration.lock) {
                if (manager.battleGeneration.generation == token) {
                    manager.cancelBattleJobs()
                }
            }
            // Checked again in its own block because the generation may change between the cancel
            // and the reset.
            synchronized(manager.battleGeneration.lock) {
                if (manager.battleGeneration.generation == token) {
                    manager.battleSync.reset()
                }
            }
        }
    }
}
