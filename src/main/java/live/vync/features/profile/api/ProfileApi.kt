/*
 * Declares Retrofit endpoints for profiles, follow relationships, post notifications, user feeds
 * and user communities. Each suspend method returns a Retrofit Response, so error statuses come
 * back as unsuccessful responses rather than exceptions, and callers must check them. The four
 * relationship changes all send a FollowRequest, and both list endpoints page by cursor.
 */
package live.vync.features.profile.api

import live.vync.features.auth.models.User
import live.social.features.home.models.FeedResponse
import live.vync.features.profile.models.CommunityResponse
import live.vync.features.profile.models.PostNotificationsRequest
import live.vync.features.profile.models.PostNotificationsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileApi { 

    @GET("auth/users/me/")
    suspend fun getCurrentUserProfile(): Response<User>

    /**
     * Retrofit URL-encodes userId before inserting it into the path.
     */
    @GET("auth/users/{userId}/")
    suspend fun getUserProfileById(
        @Path("userId") userId: String
    ): Response<User>

    @PATCH("auth/users/update_me/")
    suspend fun updateUserProfile(@Body request: UpdateProfileRequest): Response<UpdateProfileResponse>


    //Following logic
    @POST("auth/relationships/follow/")
    suspend fun followUser(
        @Body request: FollowRequest
    ): Response<FollowResponse>

    @POST("auth/relationships/accept_request/")
    suspend fun acceptFollowRequest(
        @Body request: FollowRequest
    ): Response<FollowResponse>

    /**
     * Rejecting and unfollowing decode into UnfollowResponse, not FollowResponse like following
     * and accepting.
     */
    @POST("auth/relationships/reject_request/")
    suspend fun rejectFollowRequest(
        @Body request: FollowRequest
    ): Response<UnfollowResponse>

    @POST("auth/relationships/unfollow/")
    suspend fun unfollowUser(
        @Body request: FollowRequest
    ): Response<UnfollowResponse>

    /**
     * Uses its own request type rather than FollowRequest.
     */
    @POST("auth/relationships/post-notifications/")
    suspend fun setPostNotifications(
        @Body request: PostNotificationsRequest
    ): Response<PostNotificationsResponse>

    /**
     * A null cursor, type or excludeType is left out of the query string; pageSize is always sent,
     * 20 by default.
     */
    @GET("feed/feeds/")
    suspend fun getUserFeeds(
        @Query("user") userId: String,
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int = 20,
        @Query("type") type: String? = null,
        @Query("exclude_type") excludeType: String? = null
    ): Response<FeedResponse>
    

    @GET("auth/relationships/relationship/")
    suspend fun getRelationshipStatus(
        @Query("user_id") userId: String
    ): Response<RelationshipStatusResponse> 


    /**
     * Pages by cursor like getUserFeeds, but takes no type filters.
     */
    @GET("community/communities/user_communities/")
    suspend fun getUserCommunities(
        @Query("user_id") userId: String,
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int = 20
    ): Response<CommunityResponse>

}
