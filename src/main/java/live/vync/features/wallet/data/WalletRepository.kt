package live.vync.features.wallet.data

import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.ErrorParser
import live.vync.core.network.NetworkResult
import live.vync.core.network.RetrofitCalls
import live.vync.features.wallet.api.ConvertRequest
import live.vync.features.wallet.api.PurchaseRequest
import live.vync.features.wallet.api.StyleEnabledRequest
import live.vync.features.wallet.api.WalletApi
import live.vync.features.wallet.api.CoinPackDto
import live.vync.features.wallet.GifterStanding
import live.vync.features.wallet.api.GiftingSummaryDto
import live.vync.features.wallet.HostStanding
import live.vync.features.wallet.api.RecentGiftPage
import live.vync.features.cylara.level.RoomLevelLadder
import live.vync.features.wallet.api.TransactionPage
import live.vync.features.wallet.api.WalletBalance

/**
 * Wallet endpoints, each wrapped in a safe API call. [convert] and [report]
 * map the backend responses onto [ConvertOutcome] / [WalletCache].
 */
@Singleton
class WalletRepository @Inject constructor(
    private val walletApi: WalletApi,
) {

    /** Coin packs offered for the `google` store. */
    suspend fun packs(): NetworkResult<List<CoinPackDto>> =
        RetrofitCalls.safeApiCall { walletApi.packs("google") }

    /** The user's wallet. */
    suspend fun balance(): NetworkResult<WalletBalance> =
        RetrofitCalls.safeApiCall { walletApi.wallet() }

    /**
     * Requests a conversion of `amount` from `sourceCurrency`. A success maps
     * to [ConvertResult.Converted]; a 4xx maps to [ConvertResult.Refused]
     * carrying the server's error code (or `"refused"`); everything else maps
     * to [ConvertPending].
     */
    suspend fun convert(amount: Long, sourceCurrency: String): ConvertOutcome =
        when (val result = RetrofitCalls.safeApiCall {
            // amount and sourceCurrency are sent as given, with no checks here. Only a 4xx
            // ApiError becomes Refused. A 5xx, or any other non-Success result, maps to Pending,
            // so callers must not read Pending as confirmed.
            walletApi.convert(ConvertRequest(amount, sourceCurrency))
        }) {
            is NetworkResult.Success -> ConvertedResult(result.data)
            is NetworkResult.ApiError -> when (result.httpStatus) {
                // Defined refusal; the server's `code` rides through so the
                // caller can render the reason.
                in 400..499 -> RefusedResult(
                    ErrorParser.extractErrorCode(result.errorBody) ?: "refused",
                )
                else -> ConvertPending
            }
            else -> ConvertPending
        }

    /** Host progression level. */
    suspend fun hostLevel(): NetworkResult<HostStanding> =
        RetrofitCalls.safeApiCall { walletApi.hostLevel() }

    /** Room-level ladder. */
    suspend fun roomLevelLadder(): NetworkResult<RoomLevelLadder> =
        RetrofitCalls.safeApiCall { walletApi.roomLevelLadder() }

    /** Gifter-level progress. */
    suspend fun gifterLevel(): NetworkResult<GifterStanding> =
        RetrofitCalls.safeApiCall { walletApi.gifterLevel() }

    /** Wallet transaction history for `page`. */
    suspend fun transactions(page: Int): NetworkResult<TransactionPage> =
        RetrofitCalls.safeApiCall { walletApi.transactions(page) }

    /** Gifting summary. */
    suspend fun gifting(): NetworkResult<GiftingSummaryDto> =
        RetrofitCalls.safeApiCall { walletApi.gifting() }

    /** Recent gifting history. */
    suspend fun giftingRecent(limit: Int): NetworkResult<RecentGiftPage> =
        RetrofitCalls.safeApiCall { walletApi.giftingRecent(limit) }

    /** Toggles the gifter-level style. */
    suspend fun setGifterStyle(enabled: Boolean): NetworkResult<GifterStanding> =
        RetrofitCalls.safeApiCall { walletApi.setGifterStyle(StyleEnabledRequest(enabled)) }

    /** Toggles the host-level style. */
    suspend fun setHostStyle(enabled: Boolean): NetworkResult<HostStanding> =
        RetrofitCalls.safeApiCall { walletApi.setHostStyle(StyleEnabledRequest(enabled)) }

    /**
     * Reports a purchase token for `productId` to the backend.
     *
     * Response mapping → [PurchaseResult]:
     * - success with status `"pending"` → [PurchasePending].
     * - any other success → [PurchaseResult.Success] with the granted coins.
     * - **202** → [PurchasePending].
     * - **409** → [PurchaseConflict].
     * - **403** → [PurchaseResult.Rejected] with the server's error code.
     * - anything else → [PurchaseFailed].
     */
    suspend fun report(purchaseToken: String, productId: String): WalletCache =
        when (val result = RetrofitCalls.safeApiCall {
            // The status is compared exactly against "pending". Any other value, including null or
            // different casing, counts as Success with the reported coins.
            walletApi.purchase(
                PurchaseRequest(purchaseToken = purchaseToken, productId = productId),
            )
        }) {
            is NetworkResult.Success -> when (result.data.status) {
                "pending" -> PurchasePending
                else -> PurchaseSuccess(value = result.data.coins)
            }
            is NetworkResult.ApiError -> when (result.httpStatus) {
                // A 202 that arrives as an ApiError still means the purchase is in progress, so it
                // maps to Pending, as a success with status "pending" does. It is not treated as
                // Failed.
                202 -> PurchasePending
                // A 409 gets its own Conflict result so callers can tell it apart from a generic
                // failure. Matching on exact constants means these branches can be reordered
                // freely.
                409 -> PurchaseConflict
                // Only 403 carries the server's error code, with "forbidden" when none can be
                // extracted. Other 4xx codes such as 400 or 401 fall through to Failed. This
                // differs from convert, where every 4xx becomes Refused.
                403 -> RejectedResult(
                    reason = ErrorParser.extractErrorCode(result.errorBody) ?: "forbidden",
                )
                else -> PurchaseFailed
            }
            else -> PurchaseFailed
        }
}
