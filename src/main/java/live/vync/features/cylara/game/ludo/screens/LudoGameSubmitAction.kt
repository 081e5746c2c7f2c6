/*
 * Runs one command round trip as a suspend call. It submits through LudoRealtime, may mark the
 * screen as reclaiming, and passes the result to ResponseHandler.
 */
package live.vync.features.cylara.game.ludo.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.game.ludo.api.LudoCommand
import live.vync.features.cylara.game.ludo.realtime.LudoRealtime
import live.vync.features.cylara.game.screens.ScreenFlags
import results.ResponseHandler

// Sends a command, reports its result and always clears the pending flag afterwards.
suspend fun submitLudoCommand(
    client: LudoRealtime,
    command: LudoCommand,
    screenState: ScreenFlags,
    context: Context,
    resultMap: LinkedHashMap<String, Any>,
    isCommandPending: MutableState<Boolean>
) {
    try {
        val result = client.submitCommand(command)
        if (result is NetworkSuccess) {
            // isReclaiming is only set when a NetworkSuccess arrives while the screen is busy.
            if (screenState.isBusy.value) screenState.isReclaiming.value = true
        }
        ResponseHandler.handle(result, context, resultMap)
    } finally {
        // Runs even when submitCommand throws or the coroutine is cancelled, and the exception
        // still propagates.
        resetCommandPending(isCommandPending)
    }
}
