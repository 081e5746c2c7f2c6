/*
 * Feeds every event from the store's event flow to an ActionCollector that holds the cue runner
 * and the turn and timer states; run suspends until collection ends.
 */
package live.vync.features.cylara.game.ludo.screens

import androidx.compose.runtime.State
import app.ludo.LudoStore
import live.vync.core.storage.ActionCollector
import live.vync.features.cylara.game.ludo.motion.LudoCueRunner

internal class LudoCueEventCollect(
    private val holder: LudoStore,
    private val motionState: LudoCueRunner,
    private val turnState: State<*>,
    private val timerState: State<*>,
) {
    suspend fun run() {
        holder.eventFlow.collect(ActionCollector(motionState, turnState, timerState, 1))
    }
}
