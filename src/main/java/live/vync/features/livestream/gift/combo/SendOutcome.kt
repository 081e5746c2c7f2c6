package live.vync.features.livestream.gift.combo

import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import live.social.features.livestream.api.SendComboGiftResponse
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.ErrorParser
import live.vync.core.network.NetworkSuccess
import timber.log.Timber

import live.vync.features.wallet.GifterLevelUp
import live.vync.features.wallet.GifterProgress

/** Outcome of sending one combo batch, as mapSendComboGiftResult makes it and the combo UI reads it. */
sealed interface SendOutcome

data class SendSucceeded(
    val total: Int?,
    val coinsBalance: Long?,
    val gifter: GifterProgress?,
    val leveledUp: GifterLevelUp?,
) : SendOutcome

/** The server refused for lack of coins; the balance is the caller's, when known. */
data class InsufficientCoins(val coinsBalance: Long?) : SendOutcome

data object RateLimited : SendOutcome

data class SendRejected(val code: String?, val detail: String?) : SendOutcome

data class SendFailed(val message: String?) : SendOutcome

/**
 * Maps the network result of a combo batch send to the outcome the combo UI reacts to.
 */
fun mapSendComboGiftResult(
    result: BaseResult<SendComboGiftResponse>,
    receiverIds: List<String>,
): SendOutcome = when (result) {
    is NetworkSuccess -> {
        val response = result.data
        val answered = response.receivers
        if (receiverIds.isNotEmpty() && answered != null && receiverIds.toSet() != answered.toSet()) {
            Timber.w("combo receivers %s answered as %s", receiverIds, answered)
        }
        SendSucceeded(response.total, response.coinsBalance, response.gifter, response.leveledUp)
    }
    is ApiError -> {
        val status = result.httpStatus
        val code = result.errorCode ?: ErrorParser.extractErrorCode(result.errorBody)
        when {
            // The insufficient-coins check comes first, so a 4xx response carrying code
            // "insufficient_coins" becomes InsufficientCoins, not SendRejected.
            status == 402 || code == "insufficient_coins" -> {
                // The error body may carry the caller's current balance.
                val coinsBalance = result.errorBody?.let { body ->
                    runCatching {
                        // A body that is not JSON, lacks "coins_balance", or holds a non-number
                        // there yields a null balance instead of throwing.
                        ErrorParser.json.parseToJsonElement(body).jsonObject["coins_balance"]
                            ?.jsonPrimitive
                            ?.longOrNull
                    }.getOrNull()
                }
                InsufficientCoins(coinsBalance)
            }
            status == 429 -> RateLimited
            // 408 must be matched before the 400..499 range below, so a timeout is reported as a
            // failure rather than a rejection.
            status == 408 -> SendFailed(result.message ?: result.cause.message)
            // A null status skips this range and falls through to SendFailed.
            status != null && status in 400 until 500 -> SendRejected(code, result.message)
            else -> SendFailed(result.message ?: result.cause.message)
        }
    }
    // The null message makes onOutcome show the generic gift_combo_failed text.
    is EmptyResult -> SendFailed(null)
}
