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

/**
 * Wallet endpoints, each wrapped in a safe API call. [convert] and [report]
 * map the backend responses onto [ConvertResult] / [PurchaseResult].
 */
@Singleton
class WalletRepository @Inject constructor(
    private val walletApi: WalletApi,
) {

    /** Coin packs offered for the `google` store. */
    suspend fun packs(): NetworkResult<PackList> =
        RetrofitCalls.safeApiCall { walletApi.packs("google") }

    /** The user's wallet. */
    suspend fun balance(): NetworkResult<WalletBalance> =
        RetrofitCalls.safeApiCall { walletApi.wallet() }

    /**
     * Requests a conversion of `amount` from `sourceCurrency`. A success maps
     * to [ConvertResult.Converted]; a 4xx maps to [ConvertResult.Refused]
     * carrying the server's error code (or `"refused"`); everything else maps
     * to [ConvertResult.Pending].
     */
    suspend fun convert(amount: Long, sourceCurrency: String): ConvertResult =
        when (val result = RetrofitCalls.safeApiCall {
            // amount and sourceCurrency are sent as given, with no checks here. Only a 4xx
            // ApiError becomes Refused. A 5xx, or any other non-Success result, maps to Pending,
            // so callers must not read Pending as confirmed.
            walletApi.convert(ConvertRequest(amount, sourceCurrency))
        }) {
            is NetworkResult.Success -> ConvertResult.Converted(result.data)
            is NetworkResult.ApiError -> when (result.httpStatus) {
                // Defined refusal; the server's `code` rides through so the
                // caller can render the reason.
                in 400..499 -> ConvertResult.Refused(
                    ErrorParser.extractErrorCode(result.errorBody) ?: "refused",
                )
                else -> ConvertResult.Pending
            }
            else -> ConvertResult.Pending
        }

    /** Host progression level. */
    suspend fun hostLevel(): NetworkResult<LevelProgress> =
        RetrofitCalls.safeApiCall { walletApi.hostLevel() }

    /** Room-level ladder. */
    suspend fun roomLevelLadder(): NetworkResult<RoomLevelLadder> =
        RetrofitCalls.safeApiCall { walletApi.roomLevelLadder() }

    /** Gifter-level progress. */
    suspend fun gifterLevel(): NetworkResult<GifterLevel> =
        RetrofitCalls.safeApiCall { walletApi.gifterLevel() }

    /** Wallet transaction history for `page`. */
    suspend fun transactions(page: Int): NetworkResult<TransactionList> =
        RetrofitCalls.safeApiCall { walletApi.transactions(page) }

    /** Gifting summary. */
    suspend fun gifting(): NetworkResult<GiftingSummary> =
        RetrofitCalls.safeApiCall { walletApi.gifting() }

    /** Recent gifting history. */
    suspend fun giftingRecent(limit: Int): NetworkResult<GiftingRecentResponse> =
        RetrofitCalls.safeApiCall { walletApi.giftingRecent(limit) }

    /** Toggles the gifter-level style. */
    suspend fun setGifterStyle(enabled: Boolean): NetworkResult<WalletActionResponse> =
        RetrofitCalls.safeApiCall { walletApi.setGifterStyle(StyleEnabledRequest(enabled)) }

    /** Toggles the host-level style. */
    suspend fun setHostStyle(enabled: Boolean): NetworkResult<WalletActionResponse> =
        RetrofitCalls.safeApiCall { walletApi.setHostStyle(StyleEnabledRequest(enabled)) }

    /**
     * Reports a purchase token for `productId` to the backend.
     *
     * Response mapping → [PurchaseResult]:
     * - success with status `"pending"` → [PurchaseResult.Pending].
     * - any other success → [PurchaseResult.Success] with the granted coins.
     * - **202** → [PurchaseResult.Pending].
     * - **409** → [PurchaseResult.Conflict].
     * - **403** → [PurchaseResult.Rejected] with the server's error code.
     * - anything else → [PurchaseResult.Failed].
     */
    suspend fun report(purchaseToken: String, productId: String): PurchaseResult =
        when (val result = RetrofitCalls.safeApiCall {
            // The status is compared exactly against "pending". Any other value, including null or
            // different casing, counts as Success with the reported coins.
            walletApi.purchase(
                PurchaseRequest(purchaseToken = purchaseToken, productId = productId),
            )
        }) {
            is NetworkResult.Success -> when (result.data.status) {
                "pending" -> PurchaseResult.Pending
                else -> PurchaseResult.Success(coins = result.data.coins)
            }
            is NetworkResult.ApiError -> when (result.httpStatus) {
                // A 202 that arrives as an ApiError still means the purchase is in progress, so it
                // maps to Pending, as a success with status "pending" does. It is not treated as
                // Failed.
                202 -> PurchaseResult.Pending
                // A 409 gets its own Conflict result so callers can tell it apart from a generic
                // failure. Matching on exact constants means these branches can be reordered
                // freely.
                409 -> PurchaseResult.Conflict
                // Only 403 carries the server's error code, with "forbidden" when none can be
                // extracted. Other 4xx codes such as 400 or 401 fall through to Failed. This
                // differs from convert, where every 4xx becomes Refused.
                403 -> PurchaseResult.Rejected(
                    reason = ErrorParser.extractErrorCode(result.errorBody) ?: "forbidden",
                )
                else -> PurchaseResult.Failed
            }
            else -> PurchaseResult.Failed
        }
}
