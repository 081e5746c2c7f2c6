/*
 * Runs store-event collection only while the owner is at least STARTED, and relaunches it if the
 * owner, store or camera state changes.
 */
package live.vync.features.cylara.game.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import live.vync.features.cylara.game.motion.CameraState
import game.store.GameStore

/** Runs [collectScreenEffects] while [owner] is at least STARTED. */
@Composable
internal fun CollectWhileStarted(
    owner: LifecycleOwner,
    controller: GameStore,
    cameraState: CameraState,
    localUserId: State<Int?>,
    sensoryTips: State<SensoryTips>,
    context: State<Context?>,
) {
    LaunchedEffect(owner, controller, cameraState) {
        // Collection is cancelled when the lifecycle falls below STARTED and started again on
        // return, so nothing is collected while stopped.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectScreenEffects(controller, cameraState, localUserId, sensoryTips, context)
        }
    }
}
