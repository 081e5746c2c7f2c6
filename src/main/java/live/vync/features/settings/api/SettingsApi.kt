/*
 * Declares the settings screens' HTTP calls as Retrofit suspend functions, with relative paths
 * resolved against the base URL of whichever Retrofit instance creates the implementation. Each
 * method returns a Retrofit Response, so an error status comes back as a value and callers must
 * check it and read the body themselves, while network failures still throw from the suspend call.
 * Nullable cursor parameters default to null, and Retrofit then leaves the cursor out of the query
 * string, so the first page is fetched by omitting it. Page sizes default to 20, except for
 * activities, which default to 50.
 */
package live.vync.features.settings.api

import kotlinx.serialization.json.JsonObject
import live.vync.features.auth.models.User
import live.social.features.home.models.FeedResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so they are appended to any path already in the base URL rather
 * than replacing it.
 */
interface SettingsApi {

    // ── Profile ──────────────────────────────────────────────────────────────

    @PATCH("auth/users/me/")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): Response<User>

    // ── Password ─────────────────────────────────────────────────────────────

    @POST("auth/password/change/")
    suspend fun changePassword(@Body request: ChangePasswordRequest): Response<Unit>


    /**
     * Feedback goes to the user-engagement endpoint, and this is one of the few writes that parses
     * a typed response body.
     */
    @POST("auth/user-engagement/")
    suspend fun submitFeedback(@Body request: FeedbackRequest): Response<FeedbackResponse>

    @HTTP(method = "DELETE", path = "auth/users/delete_my_account/", hasBody = true)
    suspend fun deleteAccount(@Body request: DeleteAccountRequest): Response<Unit>

    /**
     * The read returns PrivacySettings, while the write below returns a different type, so a
     * caller cannot assume they share a shape.
     */
    @GET("auth/privacy-settings/me/")
    suspend fun getPrivacySettings(): Response<PrivacySettings>

    /**
     * A raw JsonObject lets a caller send only the fields it changes in this partial PATCH.
     */
    @PATCH("auth/privacy-settings/me/")
    suspend fun updatePrivacySettings(@Body request: JsonObject): Response<PrivacySettingsWriteResponse>

    /**
     * Export runs as a job: this POST starts it, and the job's id must then be passed to the
     * status call below for polling.
     */
    @POST("auth/privacy/export/")
    suspend fun createPrivacyExport(): Response<PrivacyExportJobResponse>

    @GET("auth/privacy/export/{jobId}/")
    suspend fun getPrivacyExportStatus(
        @Path("jobId") jobId: String,
    ): Response<PrivacyExportJobResponse>

    // ── Comments ─────────────────────────────────────────────────────────────

    @GET("feed/comments/mine/")
    suspend fun getMyComments(
        @Query("cursor") cursor: String? = null,
    ): Response<MyCommentsPage>

    // ── Saved Posts ──────────────────────────────────────────────────────────

    @GET("feed/feed-saves/saved_feeds/")
    suspend fun getSavedFeeds(
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int = 20,
    ): Response<FeedResponse>

    // ── Hidden Posts ─────────────────────────────────────────────────────────

    @GET("feed/feeds/my-hidden-feeds/")
    suspend fun getHiddenFeeds(
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int = 20,
    ): Response<FeedResponse>

    // ── Archived Posts ───────────────────────────────────────────────────────

    @GET("feed/feeds/my-archived-feeds/")
    suspend fun getArchivedFeeds(
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int = 20,
    ): Response<FeedResponse>

    // ── Search History ───────────────────────────────────────────────────────

    @GET("auth/search-history/")
    suspend fun getSearchHistory(
        @Query("cursor") cursor: String? = null,
    ): Response<SearchHistoryResponse>

    /**
     * The Unit response means any body the server returns is discarded.
     */
    @POST("auth/search-history/")
    suspend fun recordSearch(@Body body: RecordSearchRequest): Response<Unit>

    /**
     * The literal clear_history segment removes the whole history, whereas the call below removes
     * one entry by id.
     */
    @DELETE("auth/search-history/clear_history/")
    suspend fun clearSearchHistory(): Response<Unit>

    /**
     * Search entries use a Long id, which Retrofit converts to text in the path.
     */
    @DELETE("auth/search-history/{id}/")
    suspend fun deleteSearch(@Path("id") id: Long): Response<Unit>

    // ── Active Sessions ──────────────────────────────────────────────────────

    @GET("auth/sessions/")
    suspend fun getActiveSessions(): Response<SessionsResponse>

    /**
     * Session ids are Strings, unlike the Long search-history ids.
     */
    @DELETE("auth/sessions/{id}/")
    suspend fun revokeSession(
        @Path("id") sessionId: String,
    ): Response<RevokeSessionResponse>

    /**
     * Takes no body; the result is just a status.
     */
    @POST("auth/sessions/logout-all/")
    suspend fun logoutAllDevices(): Response<Unit>

    /**
     * A bodiless POST on the current user; only the status matters to the caller.
     */
    @POST("auth/users/me/cancel-deletion/")
    suspend fun cancelAccountDeletion(): Response<Unit>

    // ── Activity Log ─────────────────────────────────────────────────────────

    @GET("auth/activities/")
    suspend fun getActivities(
        @Query("activity_type") activityType: String? = null,
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int = 50,
    ): Response<ActivitiesResponse>

    // ── Blocked Users ────────────────────────────────────────────────────────

    @GET("auth/relationships/blocked_users/")
    suspend fun getBlockedUsers(
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int = 20,
    ): Response<BlockedUsersResponse>

    // ── LLM Consent ──────────────────────────────────────────────────────────

    @GET("auth/llm/consent/")
    suspend fun getLLMConsent(): Response<LLMConsentResponse>

    /**
     * Uses the same path as the GET and returns the same response type, so the updated consent can
     * replace local state without a second fetch.
     */
    @POST("auth/llm/consent/")
    suspend fun updateLLMConsent(
        @Body request: LLMConsentUpdateRequest,
    ): Response<LLMConsentResponse>
}
