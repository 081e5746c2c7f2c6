/*
 * Cancels the given room through the Ludo API and returns the call's raw, untyped result.
 */
package live.vync.features.cylara.game.ludo.screens

import app.di.SingletonEntryPoint
import live.social.AppComponent

internal class LudoCancelCall(
    private val entryPoint: SingletonEntryPoint,
    private val roomId: String,
) {
    suspend fun run(): Any? {
        val api = (entryPoint as AppComponent).ludoApiProvider.get()
        return api.cancel(roomId)
    }
}
