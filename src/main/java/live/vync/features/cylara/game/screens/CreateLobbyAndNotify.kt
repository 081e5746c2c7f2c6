/*
 * Creates a lobby for a channel from the given entries, hands the result to ResponseHandler, and
 * counts successful creations while clearing a pending flag.
 */
package live.vync.features.cylara.game.screens

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.di.SingletonEntryPoint
import live.social.AppComponent
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.cylara.game.api.CreateLobbyRequest
import live.vync.features.cylara.game.api.GameApi
import util.ResponseHandler

/**
 * Cria o lobby via [GameApi.createLobby], repassa o resultado ao [ResponseHandler] e, em sucesso,
 * soma no [successCount]. [pending] volta a `false` em qualquer caso.
 */
private suspend fun createLobbyAndNotify(
    ctx: Context,
    notifs: LinkedHashMap<String, Boolean>,
    container: SingletonEntryPoint,
    channelId: String,
    entries: List<CreateLobbyRequest.Entry>,
    successCount: MutableIntState,
    pending: MutableState<Boolean>,
) {
    // The finally block resets pending even when the call throws or the coroutine is cancelled.
    try {
        // Casting the container to AppComponent throws ClassCastException if it is another type.
        val result = RetrofitCalls.safeApiCall {
            (container as AppComponent).gameApiProvider.get().createLobby(channelId, CreateLobbyRequest(entries))
        }
        ResponseHandler.handle(result, ctx, notifs)
        // Only NetworkSuccess counts; other results leave successCount unchanged.
        if (result is NetworkSuccess) successCount.intValue++
    } finally {
        pending.value = false
    }
}
