/*
 * Declares the rewards v2 endpoints as Retrofit suspend functions, each at a rewards/v2/ path
 * relative to the client's base URL. Every call returns the raw Response, so a non-success status
 * arrives as a value rather than an exception. Callers must check isSuccessful and a possibly null
 * body themselves.
 */
package live.vync.features.rewards.v2.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RewardsV2Api {

    @GET("rewards/v2/home/")
    suspend fun home(): Response<RewardsHomeDto>

    @GET("rewards/v2/streak/")
    suspend fun streak(@Query("month") month: String?): Response<StreakDto>

    @POST("rewards/v2/activity/minute/")
    suspend fun activityMinute(@Body body: ActiveMinuteRequest): Response<ActiveMinuteDto>

    @GET("rewards/v2/shop/")
    suspend fun shop(): Response<ShopDto>

    @GET("rewards/v2/inventory/")
    suspend fun inventory(): Response<InventoryDto>

    /**
     * Retrofit URL-encodes code and puts it in the path segment.
     */
    @POST("rewards/v2/shop/{code}/buy/")
    suspend fun buy(@Path("code") code: String, @Body body: BuyRequest): Response<BuyResponseDto>

    /** Returns a map keyed by user id. */
    @GET("rewards/v2/looks/")
    suspend fun looks(@Query("user_ids") userIds: String): Response<Map<String, LookDto>>

    @GET("rewards/v2/leaderboard/week/")
    suspend fun leaderboardWeek(): Response<WeekLeaderboardDto>

    @POST("rewards/v2/promotions/upload-url/")
    suspend fun promotionUploadUrl(@Body body: UploadUrlRequest): Response<UploadUrlDto>

    @POST("rewards/v2/promotions/")
    suspend fun submitPromotion(@Body body: PromotionRequest): Response<PromotionDto>

    @GET("rewards/v2/promotions/")
    suspend fun promotions(): Response<PromotionsDto>

    @POST("rewards/v2/share-links/")
    suspend fun createShareLink(@Body body: ShareLinkRequest): Response<ShareLinkDto>

    /**
     * With Response<Unit>, the body is discarded and only the status and headers come back.
     */
    @POST("rewards/v2/share-links/open/")
    suspend fun openShareLink(@Body body: ShareOpenRequest): Response<Unit>

    /**
     * filter is always sent, and cursor defaults to null, which leaves it out of the query string.
     */
    @GET("rewards/v2/history/")
    suspend fun history(
        @Query("filter") filter: String,
        @Query("cursor") cursor: String? = null,
    ): Response<HistoryPageDto>
}
