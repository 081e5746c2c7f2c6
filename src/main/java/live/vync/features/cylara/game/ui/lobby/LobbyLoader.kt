package live.vync.features.cylara.game.ui.lobby

import android.content.Context
import androidx.compose.runtime.MutableState
import live.vync.core.network.BaseResult
import responses.ResponseHandler

/**
 * This class never sets loading to true; it only clears it once the result is handled.
 */
internal class LobbyLoader(
    private val function: suspend () -> BaseResult<*>,
    private val context: Context,
    private val attributes: Map<String, Int>,
    private val loading: MutableState<Boolean>
) {
    // The loading flag is cleared whether the call and its handling succeed or throw.
    suspend fun load() = try {
        ResponseHandler.handleResult(
            result = function.invoke(),
            context = context,
            attributes = attributes
        )
    } finally {
        loading.value = false
    }
}
