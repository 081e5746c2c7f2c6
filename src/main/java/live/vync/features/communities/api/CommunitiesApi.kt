/*
 * Declares the Retrofit endpoints for communities: browsing by category, feeds and media,
 * membership, moderation queues, and creating, editing and deleting communities. Each call is a
 * suspend function that returns Response, so an HTTP error comes back as a non-successful Response
 * that the caller must check, not as an exception. Paged lists take an opaque cursor string plus
 * page_size. Retrofit leaves null optional query values out of the URL.
 */
package live.vync.features.communities.api

import live.vync.features.communities.models.MessageRoom
import live.vync.features.communities.models.UpdateCommunityRequest
import live.vync.features.home.api.ReportRequest
import live.social.features.home.models.FeedResponse
import live.social.features.messaging.models.PaginatedResponse
import live.vync.features.profile.models.Community
import live.vync.features.profile.models.CommunityResponse
import live.vync.features.profile.models.CreateCommunityRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Surface value for the featured communities endpoint. */
const val FEATURED_SURFACE_MOBILE = "mobile_carousel"

/**
 * Retrofit interface for community endpoints.
 */
interface CommunitiesApi {

    /**
     * page_size is 20 unless the caller passes another value. To continue a list, pass the cursor
     * from the previous page.
     */
    @GET("community/communities/")
    suspend fun getCommunitiesByCategory(
        @Query("category") category: String,
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int = 20
    ): Response<CommunityResponse>

    /**
     * category and hashtag are both optional, and a null one is not sent.
     */
    @GET("feed/topic-feeds/")
    suspend fun getCommunityTrendingFeeds(
        @Query("category") category: String? = null,
        @Query("hashtag") hashtag: String? = null,
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int = 20
    ): Response<FeedResponse>

    /**
     * This route filters by community_id as a query parameter rather than a path segment. The
     * optional q adds a text search.
     */
    @GET("feed/feeds/")
    suspend fun getCommunityFeeds(
        @Query("community_id") communityId: String,
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int = 20,
        @Query("q") query: String? = null
    ): Response<FeedResponse>

    @GET("feed/community/{id}/media/")
    suspend fun getCommunityMedia(
        @Path("id") communityId: String,
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int = 20
    ): Response<CommunityMediaResponse>

    /**
     * Takes no paging arguments and decodes the whole body as a plain list.
     */
    @GET("community/communities/my_communities/")
    suspend fun getMyCommunities(): Response<List<Community>>

    @GET("community/communities/{id}/")
    suspend fun getCommunityById(
        @Path("id") communityId: String
    ): Response<Community>

    /**
     * Same GET as getMessageRoom, but it returns the unparsed body so the caller can read it
     * before decoding into MessageRoom, or instead of it.
     */
    @GET("community/communities/{id}/message_room/")
    suspend fun getMessageRoomRaw(
        @Path("id") communityId: String
    ): Response<ResponseBody>

    @GET("community/communities/{id}/message_room/")
    suspend fun getMessageRoom(
        @Path("id") communityId: String
    ): Response<MessageRoom>

    /**
     * POST to the same path as the two GETs above, and it decodes the reply as a MessageRoom.
     */
    @POST("community/communities/{id}/message_room/")
    suspend fun createMessageRoom(
        @Path("id") communityId: String
    ): Response<MessageRoom>

    @POST("community/communities/{id}/follow/")
    suspend fun followCommunity(
        @Path("id") communityId: String
    ): Response<FollowCommunityResponse>

    @POST("community/communities/{id}/unfollow/")
    suspend fun unfollowCommunity(
        @Path("id") communityId: String
    ): Response<Unit>

    /**
     * The body is the home feature's ReportRequest, and any response body is discarded as Unit.
     */
    @POST("community/communities/{id}/report/")
    suspend fun reportCommunity(
        @Path("id") communityId: String,
        @Body request: ReportRequest
    ): Response<Unit>

    /**
     * search and role narrow the member list and are dropped from the URL when null.
     */
    @GET("community/communities/{id}/members/")
    suspend fun getCommunityMembers(
        @Path("id") communityId: String,
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int = 20,
        @Query("search") search: String? = null,
        @Query("role") role: String? = null
    ): Response<CommunityMembersResponse>

    @POST("community/communities/{id}/members/role/")
    suspend fun setMemberRole(
        @Path("id") communityId: String,
        @Body request: SetMemberRoleRequest
    ): Response<Unit>

    @POST("community/communities/{id}/members/remove/")
    suspend fun removeCommunityMember(
        @Path("id") communityId: String,
        @Body request: RemoveMemberRequest
    ): Response<Unit>

    /**
     * Join requests, post submissions and reported posts each return a PaginatedResponse, but
     * these calls send no cursor or page_size.
     */
    @GET("community/communities/{id}/join-requests/")
    suspend fun getJoinRequests(
        @Path("id") communityId: String
    ): Response<PaginatedResponse<CommunityJoinRequest>>

    /**
     * Approve and decline for join requests and post submissions, plus dismiss for reported posts,
     * all send a CommunityModerationAction body and differ only in path.
     */
    @POST("community/communities/{id}/join-requests/approve/")
    suspend fun approveJoinRequest(
        @Path("id") communityId: String,
        @Body body: CommunityModerationAction
    ): Response<Unit>

    @POST("community/communities/{id}/join-requests/decline/")
    suspend fun declineJoinRequest(
        @Path("id") communityId: String,
        @Body body: CommunityModerationAction
    ): Response<Unit>

    @GET("community/communities/{id}/post-submissions/")
    suspend fun getPostSubmissions(
        @Path("id") communityId: String
    ): Response<PaginatedResponse<CommunityPostSubmission>>

    @POST("community/communities/{id}/post-submissions/approve/")
    suspend fun approvePostSubmission(
        @Path("id") communityId: String,
        @Body body: CommunityModerationAction
    ): Response<Unit>

    @POST("community/communities/{id}/post-submissions/decline/")
    suspend fun declinePostSubmission(
        @Path("id") communityId: String,
        @Body body: CommunityModerationAction
    ): Response<Unit>

    @GET("community/communities/{id}/reported-posts/")
    suspend fun getReportedPosts(
        @Path("id") communityId: String
    ): Response<PaginatedResponse<CommunityReportedPost>>

    @POST("community/communities/{id}/reported-posts/dismiss/")
    suspend fun dismissReportedPost(
        @Path("id") communityId: String,
        @Body request: CommunityModerationAction
    ): Response<Unit>

    /**
     * Removes a feed with a POST and a RemoveFeedRequest body, not with DELETE.
     */
    @POST("community/communities/{id}/remove_feed/")
    suspend fun removeFeedFromCommunity(
        @Path("id") communityId: String,
        @Body request: RemoveFeedRequest
    ): Response<Unit>

    /**
     * The only DELETE here, on the same path that getCommunityById reads and updateCommunity
     * PATCHes.
     */
    @DELETE("community/communities/{id}/")
    suspend fun deleteCommunity(
        @Path("id") communityId: String
    ): Response<Unit>

    @GET("community/communities/categories/")
    suspend fun getCommunityCategories(): Response<CategoriesResponse>

    /**
     * surface is required, and FEATURED_SURFACE_MOBILE above is the value for the mobile carousel.
     */
    @GET("community/communities/featured/")
    suspend fun getFeaturedCommunities(
        @Query("surface") surface: String
    ): Response<FeaturedCommunitiesResponse>

    @GET("feed/community-filters/")
    suspend fun getCommunityFilters(): Response<CommunityFilters>

    @POST("community/communities/")
    suspend fun createCommunity(@Body request: CreateCommunityRequest): Response<Community>

    /**
     * Both this call and updateCommunityMediaUrl take the community id in the path.
     * updateCommunityMediaUrl returns a Community.
     */
    @POST("community/communities/{id}/generate_upload_url/")
    suspend fun generateCommunityUploadUrl(@Path("id") communityId: String, @Body request: CommunityUploadUrlRequest): Response<CommunityUploadUrlResponse>

    @POST("community/communities/{id}/update_media_url/")
    suspend fun updateCommunityMediaUrl(@Path("id") communityId: String, @Body request: CommunityMediaUrlUpdateRequest): Response<Community>

    /**
     * A PATCH that sends whatever UpdateCommunityRequest serializes and decodes the reply as a
     * Community.
     */
    @PATCH("community/communities/{id}/")
    suspend fun updateCommunity(@Path("id") communityId: String, @Body request: UpdateCommunityRequest): Response<Community>
}
