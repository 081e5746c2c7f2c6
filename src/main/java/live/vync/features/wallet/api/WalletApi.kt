package live.vync.features.wallet.api

import live.vync.features.cylara.level.RoomLevelLadder
import live.vync.features.wallet.GifterStanding
import live.vync.features.wallet.HostStanding
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Wallet endpoints: balance, coin packs, purchases, conversions, levels and ledger reads.
 */
interface WalletApi {

    /** The authenticated user's wallet summary. */
    @GET("wallet/")
    suspend fun wallet(): Response<WalletBalance>

    /** The coin-pack catalogue for [store]. */
    @GET("wallet/packs/")
    suspend fun packs(@Query("store") store: String = "google"): Response<List<CoinPackDto>>

    /** Confirms a coin-pack purchase described by [body]. */
    @POST("wallet/purchases/")
    suspend fun purchase(@Body body: PurchaseRequest): Response<PurchaseResponse>

    /** The gifter-level standing. */
    @GET("wallet/gifter-level/")
    suspend fun gifterLevel(): Response<GifterStanding>

    /** Enables or disables the gifter-level style. */
    @PATCH("wallet/gifter-level/")
    suspend fun setGifterStyle(@Body body: StyleEnabledRequest): Response<GifterStanding>

    /** The host-level standing. */
    @GET("wallet/host-level/")
    suspend fun hostLevel(): Response<HostStanding>

    /** Enables or disables the host-level style. */
    @PATCH("wallet/host-level/")
    suspend fun setHostStyle(@Body body: StyleEnabledRequest): Response<HostStanding>

    /** The host's own gift-earnings summary. */
    @GET("wallet/gifting/")
    suspend fun gifting(): Response<GiftingSummaryDto>

    /** The paginated list of recent gifts. */
    @GET("wallet/gifting/recent/")
    suspend fun giftingRecent(@Query("page") page: Int = 1): Response<RecentGiftPage>

    /** The paginated transaction ledger. */
    @GET("wallet/transactions/")
    suspend fun transactions(@Query("page") page: Int = 1): Response<TransactionPage>

    /** Converts diamonds to coins as described by [body]. */
    @POST("wallet/conversions/")
    suspend fun convert(@Body body: ConvertRequest): Response<ConvertResponse>

    /** The room-level ladder. */
    @GET("wallet/host-level/ladder/")
    suspend fun roomLevelLadder(): Response<RoomLevelLadder>
}
