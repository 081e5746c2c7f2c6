/*
 * Maps a subscription-token call to the token or null: success yields the token, an API error is
 * reported and yields null, and an empty result yields null without reporting.
 */
package live.vync.features.cylara.game.realtime

import timber.log.Timber
import reporting.ErrorReporter
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.features.cylara.game.api.SubscriptionTokenRequest

/** Requests a subscription token for [op]; null when the request fails. */
internal suspend fun GameRealtime.subscriptionTokenFor(op: String): String? {
    val result = safeApiCall { api.subscriptionToken(SubscriptionTokenRequest(op)) }
    return when (result) {
        is NetworkSuccess -> result.data.token
        is ApiError -> {
            Timber.tag("GameRealtime")
            // When the error has no message, the cause's message is reported instead.
            ErrorReporter.subscriptionTokenFailed(op, result.httpStatus, result.message ?: result.cause.message)
            null
        }
        is EmptyResult -> null
    }
}
