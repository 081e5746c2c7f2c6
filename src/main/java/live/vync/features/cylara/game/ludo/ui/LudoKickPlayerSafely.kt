/*
 * Runs kickPlayer inside RetrofitCalls.safeApiCall and returns whatever that wrapper builds from
 * the kick call.
 */
package live.vync.features.cylara.game.ludo.ui

import live.vync.core.network.RetrofitCalls
import live.vync.features.cylara.game.ludo.api.LudoApi

suspend fun kickPlayerSafely(api: LudoApi, roomId: String, userId: String) =
    RetrofitCalls.safeApiCall {
        kickPlayer(api,roomId, userId)
    }
