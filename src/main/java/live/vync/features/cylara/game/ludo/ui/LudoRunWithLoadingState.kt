package live.vync.features.cylara.game.ludo.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import live.vync.core.network.BaseResult
import response.ResponseHandler

// Runs the request, hands its result to the response handler and always clears the loading flag.
suspend inline fun CoroutineScope.runWithLoadingState(
    crossinline block: suspend () -> BaseResult<*>,
    context: Context,hashMap: Map<String, String>,
    loadingState: MutableState<Boolean>
) {
    try {
        val result = block()
        ResponseHandler.handleResponse(result, context,hashMap)
    } finally {
        // Kept in finally so an exception or cancellation in block or the handler cannot leave
        // loading stuck on.
        loadingState.value = false
    }
}
