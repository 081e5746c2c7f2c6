/*
 * Restarts the cue event collection each time the owner reaches STARTED and cancels it when the
 * owner drops below STARTED, so cues are handled only while the screen is visible.
 */
package live.vync.features.cylara.game.ludo.screens

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.ludo.LudoStore
import live.vync.features.cylara.game.ludo.motion.LudoCueRunner

internal class LudoCueLifecycleCollect(
    private val owner: LifecycleOwner,
    private val holder: LudoStore,
    private val cueRunner: LudoCueRunner,
    private val turnState: State<*>,
    private val timerState: State<*>,
) {
    suspend fun run() {
        // run itself stays suspended until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LudoCueEventCollect(holder, cueRunner, turnState, timerState).run()
        }
    }
}
