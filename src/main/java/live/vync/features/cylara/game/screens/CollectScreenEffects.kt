/*
 * Turns each store event into screen effects by resolving it against the current result map,
 * roster map and local user id, then passing that result, the event's haptic and the camera state
 * to smallScreenEffects.
 */
package live.vync.features.cylara.game.screens

import android.content.Context
import androidx.compose.runtime.State
import live.vync.features.cylara.game.motion.CameraState
import game.store.GameStore

/** Collects the store's events into the screen's effects. */
internal suspend fun collectScreenEffects(
    controller: GameStore,
    cameraState: CameraState,
    localUserId: State<Int?>,
    sensoryTips: State<SensoryTips>,
    context: State<Context?>,
) {
    // The States are read for every event, so later changes to them are seen.
    controller.eventFlow.collect { event ->
        val resolved = resolveEffects(
            event = event,
            resultMap = sensoryTips.value.resultMap().toStore(),
            rosterMap = sensoryTips.value.rosterMap().toStore(),
            localUserId = localUserId.value,
        )
        smallScreenEffects(
            cameraState = cameraState,
            appContext = context.value,
            resolved = resolved,
            haptic = Haptic.gameEvent(event),
            performHapticFeedback = { effect -> sensoryTips.value.performHaptic().invoke(effect) },
        )
    }
}
