/*
 * Declares the Retrofit endpoints that list, fetch, create, delete, like, unlike and report feed
 * comments. Each method is a suspend function that returns a Retrofit Response, so HTTP error
 * statuses come back as unsuccessful responses for the caller to check rather than as thrown
 * exceptions. Network failures still throw. Top-level comments and replies share one list path and
 * differ only in whether the feed or the parent query key is set.
 */
package live.vync.features.home.api

import live.social.features.home.models.Comment
import live.social.features.home.models.CommentCreateRequest
import live.social.features.home.models.CommentResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit leaves a null cursor out of the query, so a call without one asks for the first page.
 * Pagination defaults to cursor mode for both list calls. Like and unlike return the like state
 * that results.
 */
interface CommentApi {

    // GET feed/comments/?feed={feedId}&pagination=cursor
    @GET("feed/comments/")
    suspend fun getFeedComments(
        @Query("feed") feedId: String,
        @Query("cursor") cursor: String? = null,
        @Query("pagination") pagination: String = "cursor"
    ): Response<CommentResponse>

    // GET feed/comments/?parent={parentId}&pagination=cursor  (replies)
    @GET("feed/comments/")
    suspend fun getCommentReplies(
        @Query("parent") parentId: String,
        @Query("cursor") cursor: String? = null,
        @Query("pagination") pagination: String = "cursor"
    ): Response<CommentResponse>

    // GET feed/comments/{commentId}/
    @GET("feed/comments/{commentId}/")
    suspend fun getComment(
        @Path("commentId") commentId: String
    ): Response<Comment>

    // POST feed/comments/
    @POST("feed/comments/")
    suspend fun addComment(
        @Body request: CommentCreateRequest
    ): Response<Comment>

    // DELETE feed/comments/{commentId}/
    @DELETE("feed/comments/{commentId}/")
    suspend fun deleteComment(
        @Path("commentId") commentId: String
    ): Response<Unit>

    // POST feed/comments/{commentId}/like/
    @POST("feed/comments/{commentId}/like/")
    suspend fun likeComment(
        @Path("commentId") commentId: String
    ): Response<CommentLikeResponse>

    // POST feed/comments/{commentId}/unlike/
    @POST("feed/comments/{commentId}/unlike/")
    suspend fun unlikeComment(
        @Path("commentId") commentId: String
    ): Response<CommentLikeResponse>

    // POST feed/comments/{commentId}/report/
    @POST("feed/comments/{commentId}/report/")
    suspend fun reportComment(
        @Path("commentId") id: String,
        @Body body: ReportRequest
    ): Response<Unit>
}
