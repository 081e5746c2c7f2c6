/*
 * Cancels a room inside safeApiCall, hands the result to ResponseHandler with the context and
 * messages, then clears the loading flag.
 */
package live.vync.features.cylara.game.ludo.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.di.SingletonEntryPoint
import live.vync.core.network.BaseResult
import live.vync.core.network.RetrofitCalls
import response.ResponseHandler

internal class LudoCancelLoader(
    private val context: Context,
    private val messages: Map<Any?, Any?>,
    private val entryPoint: SingletonEntryPoint,
    private val roomId: String,
    private val loading: MutableState<Boolean>,
) {
    suspend fun run() {
        try {
            val result = RetrofitCalls.safeApiCall {
                LudoCancelCall(entryPoint, roomId).run()
            }
            ResponseHandler.handle(result as BaseResult, context, messages)
        } finally {
            // The flag is reset in finally so it clears even when the call, the cast or the
            // handler throws, or when the coroutine is cancelled.
            loading.value = false
        }
    }
}
