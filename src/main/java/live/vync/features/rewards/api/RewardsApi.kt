/*
 * Declares the suspend HTTP calls that Retrofit turns into requests for the rewards backend,
 * covering balance, catalog, redemption, inventory actions, achievements, invites, leaderboards,
 * daily check-in and catalog preferences. The paths have no leading slash, so they resolve under
 * the configured base URL. Every call returns a Retrofit Response, so a non-2xx status comes back
 * as an unsuccessful response instead of an exception. Callers must check isSuccessful before
 * reading the body.
 */
package live.vync.features.rewards.api

import live.social.features.rewards.models.CatalogPreferencesDto
import live.social.features.rewards.models.ClaimInviteRequest
import live.social.features.rewards.models.ClaimInviteResponse
import live.social.features.rewards.models.CursorPage
import live.social.features.rewards.models.InviteSummary
import live.social.features.rewards.models.Leaderboard
import live.social.features.rewards.models.LeaderboardEntriesResponse
import live.social.features.rewards.models.PageNumberPage
import live.social.features.rewards.models.RedeemRequest
import live.social.features.rewards.models.RedeemResponseDto
import live.social.features.rewards.models.ResultsWrapper
import live.social.features.rewards.models.RewardItemDto
import live.social.features.rewards.models.RewardsBalanceDto
import live.social.features.rewards.models.RewardsSummary
import live.social.features.rewards.models.UserRewardInventoryDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Rewards domain API contract.
 *
 * List endpoints use PageNumberPage<T> (page/page_size) or CursorPage<T> (cursor).
 */
interface RewardsApi {

    /**
     * Reads the balance from the me profile resource and takes no arguments, so the account is
     * whatever the request already identifies.
     */
    @GET("rewards/profile/me/")
    suspend fun getRewardsBalance(): Response<RewardsBalanceDto>

    // Page-number pagination (page/page_size).
    @GET("rewards/items/")
    suspend fun getRewardItems(
        @Query("catalog_category") catalogCategory: String? = null,
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null
    ): Response<PageNumberPage<RewardItemDto>>

    /**
     * Redeems one catalog item; itemId fills the {id} segment, which Retrofit URL-encodes, and
     * RedeemRequest is serialized as the body.
     */
    @POST("rewards/items/{id}/redeem/")
    suspend fun redeemItem(
        @Path("id") itemId: String,
        @Body request: RedeemRequest
    ): Response<RedeemResponseDto>

    /**
     * Cursor pagination. Params: cursor, page_size.
     */
    @GET("rewards/inventory/history/")
    suspend fun getRedemptionHistory(
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int? = null
    ): Response<CursorPage<UserRewardInventoryDto>>

    // Non-paginated results wrapper.
    @GET("rewards/inventory/active_boosts/")
    suspend fun getActiveBoosts(): Response<ResultsWrapper<UserRewardInventoryDto>>

    /**
     * Uses the same plain results wrapper as getActiveBoosts, with no page or cursor, so the whole
     * set arrives in one response.
     */
    @GET("rewards/inventory/my_boosts_and_perks/")
    suspend fun getMyBoostsAndPerks(): Response<ResultsWrapper<UserRewardInventoryDto>>

    /**
     * Fetches the achievement rewards summary in a single response without paging.
     */
    @GET("rewards/achievements/rewards_summary/")
    suspend fun getRewardsSummary(): Response<RewardsSummary>

    /**
     * Reads the invite summary for the me resource; claimInvite posts to the sibling claim path.
     */
    @GET("rewards/invites/me/")
    suspend fun getInviteSummary(): Response<InviteSummary>

    /**
     * Claims an invite by posting a ClaimInviteRequest body; the outcome is read from the Response
     * status and body.
     */
    @POST("rewards/invites/claim/")
    suspend fun claimInvite(@Body request: ClaimInviteRequest): Response<ClaimInviteResponse>

    /**
     * Posts a ClaimAchievementRequest whose achievement_id names the achievement; points_earned in
     * the reply gives the points granted.
     */
    @POST("rewards/achievements/claim/")
    suspend fun claimAchievementReward(
        @Body request: ClaimAchievementRequest
    ): Response<ClaimRewardResponse>

    /**
     * Applies the inventory entry with this id as a cosmetic and returns that entry as the server
     * now holds it.
     */
    @POST("rewards/inventory/{id}/apply_cosmetic/")
    suspend fun applyCosmetic(@Path("id") id: String): Response<UserRewardInventoryDto>

    /**
     * Sets the badge's displayed state from the SetDisplayedRequest body and returns the updated
     * inventory entry.
     */
    @POST("rewards/inventory/{id}/set_displayed/")
    suspend fun setBadgeDisplayed(
        @Path("id") id: String,
        @Body request: SetDisplayedRequest
    ): Response<UserRewardInventoryDto>

    /**
     * Reverses applyCosmetic for the same inventory id and returns the updated entry.
     */
    @POST("rewards/inventory/{id}/unapply_cosmetic/")
    suspend fun unapplyCosmetic(@Path("id") id: String): Response<UserRewardInventoryDto>


    // rewards/leaderboards/{period}/ -> returns a list of leaderboards for that period
    @GET("rewards/leaderboards/{period}/")
    suspend fun getLeaderboard(@Path("period") period: String): Response<List<Leaderboard>>

// rewards/leaderboards/{id}/entries/ -> single leaderboard entries (cursor)
    @GET("rewards/leaderboards/{id}/entries/")
    suspend fun getLeaderboardEntries(
        @Path("id") leaderboardId: String,
        @Query("cursor") cursor: String? = null
    ):
            Response<LeaderboardEntriesResponse>

    /** Daily check-in call */
    @POST("rewards/dashboard/daily_checkin/")
    suspend fun trackAppOpen(): Response<AppOpenRewardResponse>


    /**
     * Uses the same page/page_size paging and item type as getRewardItems, but for the for_you
     * list; Retrofit leaves null arguments out of the query string.
     */
    @GET("rewards/items/for_you/")
    suspend fun getForYouItems(
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null
    ): Response<PageNumberPage<RewardItemDto>>

    /**
     * Returns featured items, paged like getForYouItems; passing both arguments as null sends no
     * paging parameters at all.
     */
    @GET("rewards/items/featured/")
    suspend fun getFeaturedItems(
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null
    ): Response<PageNumberPage<RewardItemDto>>

    // Catalog preferences
    @GET("rewards/catalog_preferences/me/")
    suspend fun getCatalogPreferences(): Response<CatalogPreferencesDto>

    /**
     * Replaces the me catalog preferences with a PUT and returns them in the same DTO type that
     * the GET returns.
     */
    @PUT("rewards/catalog_preferences/me/")
    suspend fun updateCatalogPreferences(
        @Body request: CatalogPreferencesUpdateRequest
    ): Response<CatalogPreferencesDto>

    // Inventory cancel + reschedule
    @POST("rewards/inventory/{id}/cancel/")
    suspend fun cancelBoost(@Path("id") id: String): Response<UserRewardInventoryDto>

    /**
     * Moves an inventory boost's start to newStartAt, which is sent as a plain string with no
     * format applied here, so the caller must supply the form the server accepts.
     */
    @POST("rewards/inventory/{id}/reschedule/")
    suspend fun rescheduleBoost(
        @Path("id") id: String,
        @Body request: RescheduleRequest
    ): Response<UserRewardInventoryDto>

}
