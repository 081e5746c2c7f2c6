package live.vync.features.cylara.game.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.di.SingletonEntryPoint
import live.vync.core.network.RetrofitCalls
import response.ResponseHandler

/** Leaves the game, hands the result to [ResponseHandler], then resets the busy flag. */
internal suspend fun leaveRoomAndClear(
    context: Context,
    resultMap: Map<*, *>,
    entryPoint: SingletonEntryPoint,
    gameId: String,
    busy: MutableState<Boolean>,
) {
    try {
        val empty = RetrofitCalls.safeApiCall { leaveGame(entryPoint, gameId) }
        ResponseHandler.handleResult(empty, context, resultMap)
    } finally {
        // This is in finally, so busy resets even if the call or handler throws or the coroutine
        // is cancelled.
        busy.value = false
    }
}
