/*
 * Serves comments and replies by pairing a remote comment API with a local cache, with every
 * cached row scoped to the active account from OwnerScope. The two paging methods return flows.
 * For a first page they emit any cached rows, then call the network, replace the cached page with
 * the fresh one, and emit the network page with its next cursor. Delete and like calls change the
 * cached rows only after the server reports success, while add, get and report go straight to the
 * API. Two private converters turn comments into cache rows and back, storing user details and
 * media as JSON strings.
 */
package live.vync.features.home.repository

import timber.log.Timber
import reporting.ErrorReporter
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer
import live.vync.core.database.OwnerScope
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.features.auth.models.User
import live.vync.features.home.api.CommentApi
import live.vync.features.home.api.CommentLikeResponse
import live.vync.features.home.api.ReportRequest
import live.vync.features.home.api.cursorFromNextLink
import live.vync.features.home.database.CommentDao
import live.vync.features.home.database.CommentEntity
import live.social.features.home.models.Comment
import live.social.features.home.models.CommentCreateRequest
import live.social.features.home.models.CommentMedia
import live.social.features.home.models.CommentPage
import retrofit2.Response

@Singleton
class CommentRepository @Inject constructor(
    private val commentApi: CommentApi,
    private val commentDao: CommentDao,
    private val ownerScope: OwnerScope,
) {

    /**
     * Fetch paginated comments for a feed. Emits the cached first page instantly
     * for a first-page fetch, then the network result; pagination pages are network-only.
     */
    fun getFeedComments(feedId: String, cursor: String? = null): Flow<BaseResult<CommentPage>> =
        flow {
            // Only a first-page request reads the cache, because the cache holds just the newest
            // first page of each feed, so later pages go straight to the network.
            if (cursor == null) {
                try {
                    val cached = commentDao.getCommentsByFeed(ownerScope.activeAccountId(), feedId)
                        .firstOrNull()
                    // A missing or empty cache emits nothing; a cached page always claims hasMore
                    // = true, since the cache cannot know whether the server has more.
                    if (!cached.isNullOrEmpty()) {
                        // Rows that fail to convert become null and are dropped, so a damaged row
                        // shortens the page instead of failing it.
                        val comments = cached.mapNotNull { it.toComment() }
                        emit(NetworkSuccess(CommentPage(comments, hasMore = true, fromCache = true)))
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.tag("CommentRepository")
                    ErrorReporter.logFailure()
                }
            }
            // Any result that is neither a success nor an ApiError emits nothing, so in that case
            // the flow ends after the cached page, if there was one.
            when (val result = safeApiCall { commentApi.getFeedComments(feedId, cursor) }) {
                is NetworkSuccess -> {
                    if (cursor == null) {
                        // The old rows for this feed are deleted before the insert, so comments
                        // removed on the server do not stay in the cache; pagination pages are
                        // never written.
                        commentDao.deleteCommentsByFeed(ownerScope.activeAccountId(), feedId)
                        commentDao.insertComments(
                            result.data.results.map { it.toEntity(feedId = feedId) },
                        )
                    }
                    // A null next link gives a null cursor and hasMore = false, which tells the
                    // caller this is the last page.
                    val nextCursor = cursorFromNextLink(result.data.next)
                    emit(
                        NetworkSuccess(
                            CommentPage(
                                comments = result.data.results,
                                hasMore = nextCursor != null,
                                nextCursor = nextCursor,
                            ),
                        ),
                    )
                }

                is ApiError -> {
                    // A missing server message falls back to a fixed text so the UI always has
                    // something to show.
                    val message = result.message ?: "Failed to load comments"
                    emit(ApiError(result.cause, message))
                }

                else -> Unit
            }
        }

    /**
     * Fetch a page of a comment's replies. Mirrors [getFeedComments]: emits the cached
     * replies first for a first-page fetch, then the network result.
     */
    fun getCommentReplies(parentId: String, cursor: String? = null): Flow<BaseResult<CommentPage>> =
        flow {
            // The same caching rule as the feed path applies: only the first page of replies is
            // read from and written to the cache.
            if (cursor == null) {
                try {
                    val cached = commentDao.getReplies(ownerScope.activeAccountId(), parentId)
                        .firstOrNull()
                    if (!cached.isNullOrEmpty()) {
                        val comments = cached.mapNotNull { it.toComment() }
                        emit(NetworkSuccess(CommentPage(comments, hasMore = true, fromCache = true)))
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.tag("CommentRepository")
                    ErrorReporter.logFailure()
                }
            }
            // The network result is handled exactly as in getFeedComments, except that rows are
            // keyed by parent rather than by feed.
            when (val result = safeApiCall { commentApi.getCommentReplies(parentId, cursor) }) {
                is NetworkSuccess -> {
                    if (cursor == null) {
                        // Only this parent's replies are cleared, so cached top-level comments and
                        // other threads stay in place.
                        commentDao.deleteRepliesByParent(ownerScope.activeAccountId(), parentId)
                        // The empty feedId makes toEntity keep each reply's own feed, and parentId
                        // is forced to the requested parent whatever the reply carries.
                        commentDao.insertComments(result.data.results.map { it.toEntity(feedId = "", parentId = parentId) })
                    }
                    val nextCursor = cursorFromNextLink(result.data.next)
                    // The page is built positionally, so its second argument is hasMore: false
                    // once the server sends no next link.
                    emit(NetworkSuccess(CommentPage(result.data.results, nextCursor != null, nextCursor = nextCursor)))
                }

                is ApiError -> {
                    val message = result.message ?: "Failed to load replies"
                    emit(ApiError(result.cause, message))
                }

                else -> Unit
            }
        }

    /**
     * Add a comment
     */
    suspend fun addComment(request: CommentCreateRequest): BaseResult<Comment> {
        return safeApiCall {
            commentApi.addComment(request)
        }
    }

    /**
     * Get a comment by ID
     */
    suspend fun getComment(commentId: String): BaseResult<Comment> {
        return safeApiCall {
            commentApi.getComment(commentId)
        }
    }

    /**
     * Delete a comment by ID
     */
    suspend fun deleteComment(commentId: String): BaseResult<Unit> {
        val result = safeApiCall {
            commentApi.deleteComment(commentId)
        }

        // The cached row is removed only after the server confirms the delete, so a failed call
        // leaves the local copy in place.
        if (result is NetworkSuccess) {
            commentDao.deleteComment(ownerScope.activeAccountId(), commentId)
        }

        return result
    }

    /**
     * Report a comment. The category falls back to the reason when none is given.
     */
    suspend fun reportComment(
        commentId: String,
        reason: String,
        description: String? = null,
        category: String? = null,
        additionalContext: String? = null,
    ): BaseResult<Unit> =
        safeApiCall {
            // With category null and reason "spam", the request carries category "spam" and reason
            // "spam"; the trailing map drops the response body, so callers get BaseResult<Unit>.
            commentApi.reportComment(
                commentId,
                ReportRequest(
                    category = category ?: reason,
                    reason = reason,
                    additionalContext = additionalContext,
                    description = description,
                ),
            )
        }.map { }

    /**
     * Like a comment and store the server's liked state and count in the cached row.
     */
    suspend fun likeComment(commentId: String): BaseResult<CommentLikeResponse> =
        setLike(commentId) { commentApi.likeComment(commentId) }

    /** Unlike a comment. Mirror image of [likeComment]. */
    suspend fun unlikeComment(commentId: String): BaseResult<CommentLikeResponse> =
        setLike(commentId) { commentApi.unlikeComment(commentId) }

    /**
     * Shared by like and unlike: the cached row takes the server's hasLiked and likesCount instead
     * of being toggled locally, so it matches the server even if a call is repeated.
     */
    private suspend fun setLike(
        commentId: String,
        call: suspend () -> Response<CommentLikeResponse>,
    ): BaseResult<CommentLikeResponse> {
        val result = safeApiCall(call)
        if (result is NetworkSuccess) {
            commentDao.setLikeState(
                ownerScope.activeAccountId(),
                commentId,
                result.data.hasLiked,
                result.data.likesCount,
            )
        }
        return result
    }

    /** Converts a cached row back to a comment; a row that fails to convert yields null. */
    private fun CommentEntity.toComment(): Comment? =
        try {
            // The property is copied into a local so that the blank check and the decode work on
            // the same value.
            val userDetailsJson = userDetails
            val parsedUser = if (!userDetailsJson.isNullOrBlank()) {
                try {
                    // A user-details decode failure sets only this field to null, so the comment
                    // is still returned.
                    cacheJson.decodeFromString(User.serializer(), userDetailsJson)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.tag("CommentRepository")
                    ErrorReporter.logWarning("userDetails")
                    null
                }
            } else {
                null
            }
            val mediaJson = media
            val parsedMedia = if (!mediaJson.isNullOrBlank()) {
                try {
                    // Media decoding follows the same rule: bad JSON gives null media instead of
                    // losing the comment.
                    cacheJson.decodeFromString(ListSerializer(CommentMedia.serializer()), mediaJson)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.tag("CommentRepository")
                    ErrorReporter.logWarning("media")
                    null
                }
            } else {
                null
            }
            // Arguments are positional and must stay in the order of the Comment constructor; a
            // field reordered there would silently put values in the wrong fields.
            Comment(
                id,
                feedId,
                userId,
                parsedUser,
                username,
                userName,
                userProfilePic,
                content,
                parentId,
                likesCount,
                repliesCount,
                hasMedia,
                parsedMedia,
                createdAt,
                updatedAt,
                hasLiked = hasLiked,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure here returns null, which callers filter out with mapNotNull; the
            // row id is passed to the warning so the bad row can be found.
            Timber.tag("CommentRepository")
            ErrorReporter.logWarning(id)
            null
        }

    /** Converts a comment to a cached row; an empty [feedId] keeps the comment's own feed. */
    private fun Comment.toEntity(feedId: String, parentId: String? = null): CommentEntity =
        CommentEntity(
            id,
            ownerScope.activeAccountId(),
            feedId.ifEmpty { feed },
            user,
            userDetails?.let { cacheJson.encodeToString(User.serializer(), it) },
            username,
            userName,
            userProfilePic,
            content,
            parentId ?: parent,
            likesCount,
            repliesCount,
            hasMedia,
            media?.let { cacheJson.encodeToString(ListSerializer(CommentMedia.serializer()), it) },
            createdAt,
            updatedAt,
            hasLiked,
        )

}
