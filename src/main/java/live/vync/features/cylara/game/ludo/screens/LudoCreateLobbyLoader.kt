/*
 * Creates a lobby by wrapping LudoCreateLobbyCall in safeApiCall. ResponseHandler then reports the
 * BaseResult using the context and messages map, and the loading flag is cleared in every case
 * once run finishes.
 */
package live.vync.features.cylara.game.ludo.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import java.util.ArrayList
import java.util.LinkedHashMap
import live.social.AppComponent
import live.vync.core.network.BaseResult
import live.vync.core.network.RetrofitCalls
import response.ResponseHandler

internal class LudoCreateLobbyLoader(
    private val context: Context,
    private val messages: LinkedHashMap<Any?, Any?>,
    private val repository: AppComponent,
    private val roomId: String,
    private val players: ArrayList<Any?>,
    private val loading: MutableState<Boolean>,
) {
    suspend fun run() {
        try {
            val result = RetrofitCalls.safeApiCall {
                LudoCreateLobbyCall(repository, roomId, players).run()
            }
            // The cast assumes safeApiCall yields a BaseResult; any other value throws here before
            // the handler runs, and the finally block still resets loading.
            ResponseHandler.handle(result as BaseResult, context, messages)
        } finally {
            loading.value = false
        }
    }
}
