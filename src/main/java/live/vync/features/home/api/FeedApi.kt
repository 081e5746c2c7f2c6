/*
 * Declares the Retrofit contract for feed, social-account, speculation, impression, translation
 * and AI endpoints as suspend calls that return Retrofit Response wrappers. Several methods send
 * identical requests. likeFeed and unlikeFeed both POST to the like path, and saveFeed and
 * unsaveFeed both POST to the save path. createFeed, repostFeed and quoteFeed all POST to
 * feed/feeds/ and differ only in body type. Reading uses four paging styles: page plus cursor on
 * the following feed, offset on the discovery feed, cursor plus limit on trending, hashtag and
 * search feeds, and cursor plus page_size on user-scoped search.
 */
package live.vync.features.home.api

import live.social.features.home.models.AIComposeRequest
import live.social.features.home.models.AIComposeResponse
import live.social.features.home.models.DiscoverResponse
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedCreateRequest
import live.social.features.home.models.FeedResponse
import live.social.features.home.models.UserSpeculation
import live.vync.features.search.models.GlobalSearchResponse
import live.vync.core.translation.TranslateResponse

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations. Each relative path resolves against
 * the base URL set on the Retrofit instance, so paths with and without a trailing slash, such as
 * feed/home and feed/feeds/, are requested exactly as written. Because every method returns
 * Response, an HTTP error status does not throw. Callers must check isSuccessful and read
 * errorBody themselves, while network failures still surface as exceptions from the suspend call.
 * Kotlin fills in default argument values before the proxy runs, so defaults such as
 * markNotInterested's default-constructed NotInterestedRequest are serialized and sent like
 * explicit values.
 */
interface FeedApi {

    /**
     * Retrofit appends query parameters in declaration order and omits any whose value is null. A
     * first call with all defaults therefore requests
     * feed/feeds/?followed=true&page=1&page_size=20 with no cursor. Passing cursor = "abc" adds
     * &cursor=abc after page_size while still sending page. A cursor for the next call can be
     * taken from cursorFromNextLink. That function returns null for a null next link, an
     * unparseable URL or an empty cursor value, and a null cursor drops the parameter again.
     * searchUserFeeds hits the same path and sends user, q and type filters instead of followed
     * and page.
     */
    @GET("feed/feeds/")
    suspend fun getFollowingFeed(
        @Query("followed") followed: Boolean = true,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20,
        @Query("cursor") cursor: String? = null,
    ): Response<FeedResponse>

    // Discovery feed
    @GET("feed/home")
    suspend fun getDiscoveryFeed(
        @Query("limit") limit: Int = 20,
        @Query("offset") offset: Int = 0,
    ): Response<DiscoverResponse>

    // Trending feed with cursor pagination
    @GET("feed/feeds/trending/")
    suspend fun getTrendingFeeds(
        @Query("cursor") cursor: String? = null,
        @Query("limit") limit: Int = 10,
    ): Response<FeedResponse>

    // Hashtag feed with cursor pagination
    @GET("feed/feeds/hashtags/")
    suspend fun getHashtagFeeds(
        @Query("hashtag") hashtag: String,
        @Query("cursor") cursor: String? = null,
        @Query("limit") limit: Int = 10,
    ): Response<FeedResponse>

    // Search feed by query
    @GET("feed/feeds/search/")
    suspend fun getSearchFeeds(
        @Query("q") query: String,
        @Query("cursor") cursor: String? = null,
        @Query("limit") limit: Int = 10,
    ): Response<FeedResponse>

    // Create new feed post
    @POST("feed/feeds/")
    suspend fun createFeed(
        @Body request: FeedCreateRequest
    ): Response<Feed>

    // Like feed, returns LikeResponse
    @POST("feed/feeds/{feedId}/like/")
    suspend fun likeFeed(
        @Path("feedId") feedId: String
    ): Response<LikeResponse>

    // Unlike feed (same endpoint as like), returns LikeResponse
    @POST("feed/feeds/{feedId}/like/")
    suspend fun unlikeFeed(
        @Path("feedId") feedId: String
    ): Response<LikeResponse>

    // Bookmark/Save feed
    @POST("feed/feeds/{feedId}/save/")
    suspend fun saveFeed(
        @Path("feedId") feedId: String
    ): Response<SaveResponse>

    // Unsave feed
    @POST("feed/feeds/{feedId}/save/")
    suspend fun unsaveFeed(
        @Path("feedId") feedId: String
    ): Response<SaveResponse>

    /** Patch feed fields. */
    @PATCH("feed/feeds/{feedId}/")
    suspend fun updateFeed(
        @Path("feedId") feedId: String,
        @Body request: UpdateFeedRequest,
    ): Response<Unit>

    /** Delete (soft-delete) feed. */
    @POST("feed/feeds/{feedId}/delete/")
    suspend fun deleteFeed(
        @Path("feedId") feedId: String,
    ): Response<Feed>

    /** Permanently delete feed. */
    @DELETE("feed/feeds/{feedId}/")
    suspend fun permanentlyDeleteFeed(
        @Path("feedId") feedId: String,
    ): Response<Unit>

    /** Restore a soft-deleted feed. */
    @POST("feed/feeds/{feedId}/restore/")
    suspend fun restoreFeed(
        @Path("feedId") feedId: String,
    ): Response<Feed>

    /** Archive feed. */
    @POST("feed/feeds/{feedId}/archive/")
    suspend fun archiveFeed(@Path("feedId") feedId: String): Response<ArchiveResponse>

    /** Unarchive feed. */
    @POST("feed/feeds/{feedId}/unarchive/")
    suspend fun unarchiveFeed(@Path("feedId") feedId: String): Response<ArchiveResponse>

    /** Set hidden status. */
    @POST("feed/feeds/{feedId}/hide/")
    suspend fun hideFeed(
        @Path("feedId") feedId: String,
        @Query("hidden") hidden: Boolean,
    ): Response<Unit>

    /** Unhide feed. */
    @POST("feed/feeds/{feedId}/unhide/")
    suspend fun unhideFeed(@Path("feedId") feedId: String): Response<Unit>

    /** Report feed. */
    @POST("feed/feeds/{feedId}/report/")
    suspend fun reportFeed(
        @Path("feedId") feedId: String,
        @Body request: ReportRequest,
    ): Response<Unit>

    /** Pin/unpin feed. */
    @POST("feed/feeds/{feedId}/pin/")
    suspend fun togglePinFeed(@Path("feedId") feedId: String): Response<PinResponse>

    /** Fetch feed details by ID */
    @GET("feed/feeds/{feedId}/")
    suspend fun getFeedDetails(
        @Path("feedId") feedId: String,
    ): Response<Feed>

    // ============================================================
    // POLL VOTE ENDPOINT
    // ============================================================

    /** Vote on a poll option. */
    @POST("feed/polls/{pollId}/vote/")
    suspend fun votePoll(
        @Path("pollId") pollId: String,
        @Body request: VotePollRequest,
    ): Response<ResponseBody>

    // ============================================================
    // REPOST ENDPOINTS
    // ============================================================

    /** Repost a feed. */
    @POST("feed/feeds/")
    suspend fun repostFeed(@Body request: RepostRequest): Response<Feed>

    /** Quote a feed with commentary. */
    @POST("feed/feeds/")
    suspend fun quoteFeed(@Body request: FeedCreateRequest): Response<Feed>

    /** Remove a repost. */
    @POST("feed/feeds/{feedId}/unrepost/")
    suspend fun unrepostFeed(@Path("feedId") feedId: String): Response<UnrepostResponse>

    // ============================================================
    // FEED RECOMMENDATION DECISION ENDPOINTS (/not-interested/)
    // ============================================================

    /** Mark feed as not interested. */
    @POST("feed/feeds/{feedId}/not-interested/")
    suspend fun markNotInterested(
        @Path("feedId") feedId: String,
        @Body request: NotInterestedRequest = NotInterestedRequest(),
    ): Response<Unit>

    /** Undo not interested signal. */
    @POST("feed/feeds/{feedId}/undo-not-interested/")
    suspend fun undoNotInterested(@Path("feedId") feedId: String): Response<Unit>

    // ============================================================
    // SOCIAL ACCOUNT ACTION ENDPOINTS
    // ============================================================

    /** Block a user (POST-based). */
    @POST("auth/relationships/block/")
    suspend fun blockUser(@Body request: BlockRequest): Response<Unit>

    /** Unblock a user (POST-based). */
    @POST("auth/relationships/unblock/")
    suspend fun unblockUser(@Body request: BlockRequest): Response<Unit>

    /** Mute a user (POST-based). */
    @POST("auth/muted-users/")
    suspend fun muteUser(@Body request: BlockRequest): Response<Unit>

    /** Unmute a user (DELETE-based). */
    @DELETE("auth/muted-users/{userId}/")
    suspend fun unmuteUser(@Path("userId") userId: String): Response<Unit>

    /** Report a user profile. */
    @POST("auth/users/{userId}/report/")
    suspend fun reportUser(
        @Path("userId") userId: String,
        @Body request: ReportRequest,
    ): Response<Unit>

    // ============================================================
    // SPECULATION ENDPOINTS
    // ============================================================

    /** Search users for speculation (queries global search). */
    @GET("search/global/")
    suspend fun searchUsersForSpeculation(
        @Query("q") query: String,
    ): Response<GlobalSearchResponse>

    /** Submit a speculation on a feed. */
    @POST("feed/feeds/{feedId}/speculations/")
    suspend fun submitSpeculation(
        @Path("feedId") feedId: String,
        @Body request: SpeculationRequest,
    ): Response<UserSpeculation>

    // ============================================================
    // DISCOVERY FEED ENDPOINTS
    // ============================================================

    /** Track impressions for discovery feed tracking. */
    @POST("discover/impressions")
    suspend fun trackImpressions(
        @Body request: ImpressionRequest,
    ): Response<ImpressionResponse>

    // ============================================================
    // TRANSLATION ENDPOINTS
    // ============================================================

    /** Translate text. */
    @POST("translation/translate/")
    suspend fun translateText(
        @Body request: TranslationRequest,
    ): Response<TranslateResponse>

    // ============================================================
    // USER-SCOPED SEARCH ENDPOINTS
    // ============================================================

    // User-scoped feed search — GET feeds with user + query + type filters
    @GET("feed/feeds/")
    suspend fun searchUserFeeds(
        @Query("user") userId: String,
        @Query("q") query: String,
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int = 20,
        @Query("type") type: String? = null,
        @Query("exclude_type") excludeType: String? = null,
        @Query("types") types: String? = null,
    ): Response<FeedResponse>

    // ============================================================
    // AI ENDPOINTS
    // ============================================================

    /** Generate AI-assisted post drafts. */
    @POST("feed/ai/compose/")
    suspend fun composeDrafts(
        @Body body: AIComposeRequest,
    ): Response<AIComposeResponse>

}
