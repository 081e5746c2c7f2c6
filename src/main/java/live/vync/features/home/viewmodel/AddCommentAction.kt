/*
 * Posts a comment or reply to a feed and reflects the outcome in the view model's comment flows.
 * Locally picked files are uploaded first and merged with the given media requests; the merged
 * list then goes to commentRepository in one CommentCreateRequest. On success the returned comment
 * is appended to commentsFlow and, for a reply in the open thread (selectedParentId), also to
 * repliesFlow, and the parent's reply count is raised. On failure the function either reloads the
 * comments or reports a refusal through _refusedComments, and it may also turn off comments on the
 * shown feed.
 */
package live.vync.features.home.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import java.util.UUID
import kotlinx.coroutines.flow.update
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.CommentCreateRequest
import live.social.features.home.models.CommentMedia
import live.social.features.home.models.CommentMediaRequest
import live.social.features.home.models.CommentRefusal
import live.social.features.home.models.RefusedComment
import live.social.features.home.models.commentRefusalOf
import serialization.ResponseDecodingException

// ──────────────────────────────────────────────
// addComment
// ──────────────────────────────────────────────

internal suspend fun addCommentAction(
    feedViewViewModel: FeedViewViewModel,
    mediaRequests: List<CommentMediaRequest>?,
    localMediaFiles: List<Any?>?,
    text: String,
    feedId: String,
    parentId: String?,
    clientMessageId: String?
) {
    // Top-level comments and the replies of the open thread
    val commentsFlow = feedViewViewModel.commentsFlow
    val repliesFlow = feedViewViewModel.repliesFlow

    // Given media requests come first, in their order, followed by the uploaded files in upload
    // order.
    val allMedia = ArrayList<CommentMediaRequest>()
    if (mediaRequests != null) {
        allMedia.addAll(mediaRequests)
    }
    // Upload locally picked files first and attach them by their storage key
    if (!localMediaFiles.isNullOrEmpty()) {
        val pages = feedViewViewModel.mediaRepository.uploadViaPresigned(localMediaFiles)
        pages.forEach { page ->
            allMedia.add(
                CommentMediaRequest(
                    type = page.type,
                    url = page.key,
                    width = page.width,
                    height = page.height,
                )
            )
        }
        // Files that got no page are dropped without retry and posting goes on. For example, 3
        // files and 2 pages attach 2 items and log a failure.
        if (pages.size < localMediaFiles.size) {
            Timber.tag("FeedViewViewModel")
            ErrorReporter.logFailure()
        }
    }

    // Skip if nothing to post (no text and no media)
    if (text.isBlank() && allMedia.isEmpty()) return

    // These two lists stay parallel: index i of each refers to the same attachment. For example,
    // [image k1, video k2] gives keys [k1, k2] and types [image, video].
    val mediaKeysForServer = allMedia.map { it.url }
    val mediaKeyTypes = allMedia.map { it.type }
    val input = CommentCreateRequest(
        feedId = feedId,
        text = text,
        parentCommentId = parentId,
        clientMessageId = null,
        mediaKeys = mediaKeysForServer,
        mediaKeyTypes = mediaKeyTypes
    )

    // Every result other than NetworkSuccess is handled in the else branch, not only ApiError
    // results.
    when (val result = feedViewViewModel.commentRepository.addComment(input)) {
        is NetworkSuccess -> {
            val newComment = result.value
            // The server returned no media for a comment sent with attachments:
            // show the sent media, resolved to playable URLs, instead
            val commentToAdd = if (
                allMedia.isNotEmpty() &&
                newComment.media.isNullOrEmpty()
            ) {
                Timber.tag("FeedViewViewModel")
                ErrorReporter.logMissingMedia()
                newComment.copy(
                    hasMedia = true,
                    media = allMedia.map { req ->
                        CommentMedia(
                            id = UUID.randomUUID().toString(),
                            type = req.type,
                            url = feedViewViewModel.mediaUrl(req.url),
                            thumbnailUrl = req.thumbnailUrl?.let { feedViewViewModel.mediaUrl(it) },
                            filename = req.filename,
                            sizeBytes = req.size,
                            duration = req.duration,
                            width = req.width,
                            height = req.height,
                            altText = req.altText,
                            createdAt = newComment.createdAt,
                        )
                    }
                )
            } else {
                newComment
            }
            // Append to the loaded top-level comments
            commentsFlow.update { state ->
                if (state is CommentsSuccess) {
                    // Every successful comment is appended at the end of the loaded list, whether
                    // or not it is a reply.
                    CommentsSuccess(
                        comments = state.comments + commentToAdd,
                        hasMore = state.hasMore
                    )
                } else {
                    // No comments loaded yet — refresh
                    feedViewViewModel.updateCommentState(feedId, true, true)
                    // The state is left unchanged here; the list is replaced by the reload.
                    state
                }
            }

            // If this is a reply in the open thread, append it to the replies and update reply counts
            if (parentId != null && parentId == feedViewViewModel.selectedParentId) {
                // A reply to a thread that is not open changes only the top-level list above, and
                // no counts are raised.
                repliesFlow.update { state ->
                    if (state is CommentsSuccess) {
                        CommentsSuccess(
                            comments = state.comments + commentToAdd,
                            hasMore = state.hasMore
                        )
                    } else {
                        state
                    }
                }

                // Update parent's reply count
                feedViewViewModel.mapReplies(parentId) { reply ->
                    reply.copy(repliesCount = reply.repliesCount + 1)
                }
                // Also update comment's repliesCount
                listOf(commentsFlow, repliesFlow).forEach { flow ->
                    flow.update { state ->
                        if (state is CommentsSuccess) {
                            // In both flows the entry whose id is parentId gets its repliesCount
                            // raised by one, for example from 4 to 5.
                            CommentsSuccess(
                                comments = state.comments.likeEvents(parentId) { reply ->
                                    reply.copy(repliesCount = reply.repliesCount + 1)
                                },
                                hasMore = state.hasMore
                            )
                        } else {
                            state
                        }
                    }
                }
            }
        }

        else -> {
            // This is null for a failure that is not an ApiError. In that case the decode check
            // below is false, and commentRefusalOf receives a null body.
            val apiError = result as? ApiError
            // This branch emits nothing to _refusedComments, so a decoding failure is not reported
            // as a refusal.
            if (apiError?.cause is ResponseDecodingException) {
                Timber.tag("FeedViewViewModel")
                ErrorReporter.logDecodeFailure()
                // The response could not be decoded: reload comments instead
                feedViewViewModel.updateCommentState(feedId, true, true)
            } else {
                Timber.tag("FeedViewViewModel")
                ErrorReporter.logFailure()
                val refusal = commentRefusalOf(apiError?.errorBody)
                // Mark comments as disabled on the shown feed right away when the
                // server refused the comment because comments are off
                if (refusal == CommentRefusal.COMMENTS_OFF) {
                    // This changes only a FeedSuccessState whose feed id matches. Any other
                    // selection state is kept as it is.
                    feedViewViewModel.selectionFlow.update { state ->
                        if (state is FeedSuccessState && state.feed.id == feedId) {
                            FeedSuccessState(feed = state.feed.copy(commentsEnabled = false))
                        } else {
                            state
                        }
                    }
                }
                // This runs for every failure except a decoding failure, including COMMENTS_OFF,
                // so the text, parent, reason and client message id are always published.
                feedViewViewModel._refusedComments.tryEmit(
                    RefusedComment(text, parentId, refusal, clientMessageId)
                )
            }
        }
    }
}
