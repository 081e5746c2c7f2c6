/*
 * Backs a single post's detail screen. It holds the selected feed, its top-level comments, one
 * open reply thread, per-comment revealed reply lists, like states and translations as StateFlows
 * the UI observes. Public actions either change these flows at once and then send the request, or
 * only launch a repository or interaction-service call in viewModelScope. Like, save, repost and
 * hide events from the interaction service are folded into the selected feed. loadFeedDetails
 * picks the feed, loadComments pages its comments by cursor, and loadReplies and fetchReplies fill
 * the thread and the reveals that addComment, deleteComment and applyCommentLike later edit in
 * place.
 */
package live.vync.features.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.media.MediaFile
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.vync.core.storage.RevealSeenStore
import live.vync.features.auth.repository.AuthRepository
import live.social.features.home.models.Comment
import live.social.features.home.models.CommentCreateRequest
import live.social.features.home.models.CommentMediaRequest
import live.social.features.home.models.CommentPage
import live.social.features.home.models.Feed
import live.social.features.home.models.RepliesReveal
import live.social.features.home.models.REPLIES_REVEAL_STEP
import live.vync.features.home.repository.CommentRepository
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.repository.uploadViaPresigned
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.mentions.MentionFetcher
import app.translation.CommentTranslation
import live.vync.core.translation.TranslateResponse

@HiltViewModel
class FeedViewViewModel @Inject constructor(
    private val feedRepository: FeedRepository,
    val commentRepository: CommentRepository,
    private val feedInteractionService: FeedInteractionService,
    private val mediaRepository: MediaRepository,
    private val revealSeenStore: RevealSeenStore,
    val mentionFetcher: MentionFetcher,
    authRepository: AuthRepository
) : ViewModel() {
    /**
     * Id of the comment whose thread loadReplies last opened; loadReplies drops results for any
     * other id, and addComment only appends to the thread when a reply's parent equals this id.
     */
    private var replyParentId: String? = null

    /**
     * Null means the next loadComments request asks for the first page; loadComments resets it
     * when clearing.
     */
    private var commentCursor: String? = null
    /**
     * Once true, every loadComments call without clearExisting returns early.
     */
    private var commentsEnded = false
    /**
     * Lets a clearing load cancel an in-flight page, and lets a non-clearing call skip while a
     * page is still loading.
     */
    private var commentsJob: Job? = null

    private var feedId: String? = null
    /**
     * Cancelled by each loadFeedDetails call, so a collection for an earlier feed cannot overwrite
     * the new selection.
     */
    private var feedDetailsJob: Job? = null

    /**
     * Stays null until the first init block reads a value from authRepository.
     */
    private val currentUserId = MutableStateFlow<String?>(null)
    val currentUserIdState: StateFlow<String?> = currentUserId.asStateFlow()

    private val mutableIsBlocked = MutableStateFlow<Boolean?>(null)
    val isBlocked: StateFlow<Boolean?> = mutableIsBlocked.asStateFlow()

    init {
        viewModelScope.launch {
            // first() takes a single emission, so a later change of the signed-in user is not
            // reflected in currentUserId.
            currentUserId.value = authRepository.currentUserId.first()
        }
    }

    /**
     * extraBufferCapacity of 1 lets one emission be buffered without suspending when no collector
     * is ready.
     */
    private val storagePath = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val storagePathEvents: SharedFlow<Unit> = storagePath.asSharedFlow()

    /**
     * ClearSelection.instance until loadFeedDetails delivers a feed; loadFeedDetails also resets
     * it there on a non-refresh load.
     */
    private val mutableFeedDetails = MutableStateFlow<FeedSelection>(ClearSelection.instance)
    val feedDetails: StateFlow<FeedSelection> = mutableFeedDetails.asStateFlow()

    private val mutableComments = MutableStateFlow<CommentsState>(CommentsIdle.instance)
    val comments: StateFlow<CommentsState> = mutableComments.asStateFlow()

    /**
     * Keyed by comment id; applyCommentLike and getCommentById write it, and setCommentLike reads
     * it for comments found in no loaded list.
     */
    private val mutableLikeStatuses = MutableStateFlow(emptyMap<String, CommentLikeState>())
    val likeStatuses: StateFlow<Map<String, CommentLikeState>> = mutableLikeStatuses.asStateFlow()

    private val mutableCurrentFeedId = MutableStateFlow<String?>(null)
    val currentFeedId: StateFlow<String?> = mutableCurrentFeedId.asStateFlow()

    /**
     * Each collector runs for the lifetime of viewModelScope, so interaction results from other
     * screens keep reaching the selected feed here.
     */
    init {
        viewModelScope.launch {
            feedInteractionService.likeEventsFlow.collect { update ->
                updateSelectedFeed(update.feedId) { it.copy(hasLiked = update.hasLiked, likes = update.likesCount) }
            }
        }
        viewModelScope.launch {
            feedInteractionService.saveEventsFlow.collect { update ->
                updateSelectedFeed(update.feedId) { it.copy(isSaved = update.isSaved, saves = update.savesCount) }
            }
        }
        viewModelScope.launch {
            feedInteractionService.repostEventsFlow.collect { update ->
                updateSelectedFeed(update.feedId) { it.copy(hasReposted = update.hasReposted, reposts = update.repostsCount) }
            }
        }
        viewModelScope.launch {
            feedInteractionService.hideEventsFlow.collect { update ->
                updateSelectedFeed(update.feedId) { it.copy(isHidden = update.isHidden) }
            }
        }
    }

    /** The interaction service, as the request helpers (FeedViewViewModelActions) reach it. */
    internal val interactionService: FeedInteractionService get() = feedInteractionService

    /**
     * Changes the state only while a SelectedFeed with the same id is shown; for example, a like
     * event for feed "b" while feed "a" is selected leaves the state unchanged.
     */
    private fun updateSelectedFeed(feedId: String, transform: (Feed) -> Feed) {
        mutableFeedDetails.update { state ->
            if (state is FeedSelection.SelectedFeed && state.feed.id == feedId) {
                FeedSelection.SelectedFeed(transform(state.feed))
            } else {
                state
            }
        }
    }

    private val isInformational = MutableStateFlow(false)
    val informational: StateFlow<Boolean> = isInformational.asStateFlow()

    /**
     * The thread opened by loadReplies, separate from the per-comment lists in repliesReveals.
     */
    private val mutableReplies = MutableStateFlow<CommentsState>(CommentsIdle.instance)
    val replies: StateFlow<CommentsState> = mutableReplies.asStateFlow()

    /**
     * Keyed by the parent comment id; fetchReplies adds pages to an entry and deleteComment and
     * updateLoadedReplies edit entries in place.
     */
    private val mutableRepliesReveals = MutableStateFlow(emptyMap<String, RepliesReveal>())
    val repliesReveals: StateFlow<Map<String, RepliesReveal>> = mutableRepliesReveals.asStateFlow()
    /** The same reveal states, as CommentLambda's reveal-more swaps them. */
    internal val repliesRevealState: MutableStateFlow<Map<String, RepliesReveal>> get() = mutableRepliesReveals

    /**
     * Keyed by comment id; no entry means the original text is shown, and an entry with
     * isTranslating true marks a request in flight.
     */
    private val mutableCommentTranslations = MutableStateFlow(emptyMap<String, CommentTranslation>())
    val commentTranslations: StateFlow<Map<String, CommentTranslation>> = mutableCommentTranslations.asStateFlow()

    /**
     * Path and Key, like storagePath, buffer one Unit event each for collectors of pathEvents and
     * keyEvents.
     */
    private val Path = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val pathEvents: SharedFlow<Unit> = Path.asSharedFlow()

    private val Key = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val keyEvents: SharedFlow<Unit> = Key.asSharedFlow()

    // Applies the transform to the matching comment, searching nested replies recursively
    private fun updateCommentInList(
        comments: List<Comment>,
        commentId: String,
        transform: (Comment) -> Comment
    ): List<Comment> {
        // Rebuilds every level of the tree; a matched comment is transformed as a whole, so its
        // own replies are not searched further, and a null replies list stays null.
        return comments.map { comment ->
            if (comment.id == commentId) {
                transform(comment)
            } else {
                comment.copy(replies = comment.replies?.let { updateCommentInList(it, commentId, transform) })
            }
        }
    }

    // Relative media paths are served from the CDN
    private fun resolveUrl(url: String): String {
        // A url without an http or https scheme has its leading slashes trimmed and the base
        // prefixed, so "/a/b.jpg" and "a/b.jpg" resolve to the same address.
        return if (!url.startsWith("http://") && !url.startsWith("https://")) {
            "https://cdn.media.example/" + url.trimStart('/')
        } else {
            url
        }
    }

    /**
     * Depth-first search: a comment is checked before its replies, and its replies before the next
     * sibling, so the first match in that order is returned.
     */
    private fun findComment(commentId: String, comments: List<Comment>): Comment? {
        for (comment in comments) {
            if (comment.id == commentId) {
                return comment
            }
            val replies = comment.replies
            if (replies != null) {
                val found = findComment(commentId, replies)
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    /**
     * refresh = true keeps the current selection and comments on screen until the new data
     * arrives.
     */
    fun refreshFeed(feedId: String) {
        viewModelScope.launch {
            loadFeedDetails(feedId, refresh = true)
        }
    }

    fun repostFeed(feedId: String) {
        viewModelScope.launch {
            feedInteractionService.repostFeed(feedId)
        }
    }

    fun restoreFeed(feedId: String) {
        viewModelScope.launch {
            feedRepository.unarchiveFeed(feedId)
        }
    }

    fun saveFeed(feedId: String) {
        viewModelScope.launch {
            feedInteractionService.saveFeed(feedId)
        }
    }

    /**
     * Optimistic like toggle. For example, with a comment at hasLiked=false and 3 likes,
     * liked=true shows 4 at once; if the request fails, 3 and false are restored.
     */
    fun setCommentLike(commentId: String, liked: Boolean) {
        val loadedComments = (mutableComments.value as? CommentsSuccess)?.comments ?: emptyList()
        val loadedReplies = (mutableReplies.value as? CommentsSuccess)?.comments
        // Looks in the open thread first, then the top-level list, then every revealed replies
        // list.
        val comment = findComment(commentId, loadedReplies ?: emptyList())
            ?: findComment(commentId, loadedComments)
            ?: mutableRepliesReveals.value.values.firstNotNullOfOrNull { reveal ->
                reveal.loaded.firstOrNull { it.id == commentId }
            }
        // A comment found in no loaded list falls back to the last state recorded in likeStatuses, for
        // example one seeded by getCommentById.
        val previous = if (comment != null) {
            CommentLikeState(comment.hasLiked, comment.likesCount)
        } else {
            mutableLikeStatuses.value[commentId]
        }
        // Asking for the state the comment already has sends no request.
        if (previous != null && previous.hasLiked == liked) {
            return
        }
        // Unliking is clamped at zero, so a count of 0 stays 0; with no known previous state
        // nothing changes locally, but the request is still sent.
        if (previous != null) {
            applyCommentLike((previous.likesCount + if (liked) 1 else -1).coerceAtLeast(0), commentId, liked)
        }
        viewModelScope.launch {
            val result = if (liked) {
                commentRepository.likeComment(commentId)
            } else {
                commentRepository.unlikeComment(commentId)
            }
            // Any result that is not NetworkSuccess restores the state captured before the change,
            // including its original count.
            if (result !is NetworkSuccess<*> && previous != null) {
                applyCommentLike(previous.likesCount, commentId, previous.hasLiked)
            }
        }
    }

    /**
     * Works as a toggle. No entry starts a translation, an entry with text removes it to show the
     * original again, and an entry still translating makes the call do nothing.
     */
    fun translateComment(commentId: String, text: String, targetLanguage: String) {
        val translation = mutableCommentTranslations.value[commentId]
        if (translation == null || !translation.isTranslating) {
            if (translation?.text == null) {
                mutableCommentTranslations.update { it + (commentId to CommentTranslation(isTranslating = true)) }
                viewModelScope.launch {
                    // A non-success result gives null, and the entry is then removed so a later
                    // call can try again.
                    val translated = (feedRepository.translateText(text, targetLanguage) as? NetworkSuccess<TranslateResponse>)?.data?.translatedText
                    mutableCommentTranslations.update {
                        if (translated != null) {
                            it + (commentId to CommentTranslation(isTranslating = false, text = translated))
                        } else {
                            it - commentId
                        }
                    }
                }
                return
            }
            // Reached only when a translated text exists, so the translation is switched off.
            mutableCommentTranslations.update { it - commentId }
        }
    }

    fun translateFeed(feedId: String, text: String, targetLanguage: String) {
        val feed = (mutableFeedDetails.value as? FeedSelection.SelectedFeed)?.feed
        if (feed == null || feed.id != feedId) {
            return
        }
        // A feed that already has translatedContent is switched back to the original instead of
        // being translated again.
        if (feed.translatedContent != null) {
            setFeedTranslation(null, false)
            return
        }
        // isTranslating is true while the request runs; a failed request clears it and leaves
        // translatedContent null.
        setFeedTranslation(null, true)
        viewModelScope.launch {
            val translated = (feedRepository.translateText(text, targetLanguage) as? NetworkSuccess<TranslateResponse>)?.data?.translatedText
            setFeedTranslation(translated, false)
        }
    }

    /**
     * Clears isHidden on the selected feed before the request; the request's result is not checked
     * here.
     */
    fun unhideFeed(feedId: String) {
        mutableFeedDetails.update { state ->
            if (state is FeedSelection.SelectedFeed) {
                FeedSelection.SelectedFeed(state.feed.copy(isHidden = false))
            } else {
                state
            }
        }
        viewModelScope.launch {
            feedInteractionService.unhideFeed(feedId)
        }
    }

    fun unlikeFeed(feedId: String) {
        viewModelScope.launch {
            feedInteractionService.unlikeFeed(feedId)
        }
    }

    fun unrepostFeed(feedId: String) {
        viewModelScope.launch {
            feedInteractionService.unrepostFeed(feedId)
        }
    }

    fun unsaveFeed(feedId: String) {
        viewModelScope.launch {
            feedInteractionService.unsaveFeed(feedId)
        }
    }

    // Updates a comment inside every revealed replies list that contains it
    private fun updateLoadedReplies(commentId: String, transform: (Comment) -> Comment) {
        // Returns the same map when no reveal holds the comment, and StateFlow does not emit an
        // equal value, so observers see no update.
        mutableRepliesReveals.update { reveals ->
            if (reveals.values.any { reveal -> reveal.loaded.any { it.id == commentId } }) {
                reveals.mapValues { (_, reveal) ->
                    reveal.copy(loaded = reveal.loaded.map { if (it.id == commentId) transform(it) else it })
                }
            } else {
                reveals
            }
        }
    }

    /**
     * Writes both fields together, so passing null with false clears a translation and ends the
     * in-progress state in one update.
     */
    private fun setFeedTranslation(translatedContent: String?, isTranslating: Boolean) {
        mutableFeedDetails.update { state ->
            if (state is FeedSelection.SelectedFeed) {
                FeedSelection.SelectedFeed(
                    state.feed.copy(translatedContent = translatedContent, isTranslating = isTranslating)
                )
            } else {
                state
            }
        }
    }

    fun votePoll(feedId: String, pollId: String, optionId: String) {
        viewModelScope.launch {
            // The view model passes itself to votePollRequest.
            votePollRequest(this@FeedViewViewModel, feedId, pollId, optionId)
        }
    }

    fun addComment(
        feedId: String,
        text: String,
        parentId: String?,
        mentionIds: List<String>,
        media: List<MediaFile>,
        replyToId: String?
    ) {
        // replyToId takes precedence over parentId as the comment's parent.
        val parent = replyToId ?: parentId
        viewModelScope.launch {
            // The picked files are uploaded first and sent as the comment's media.
            val uploaded = mediaRepository.uploadViaPresigned(media).map {
                CommentMediaRequest(type = it.type, url = MediaRepository.CDN_BASE_URL + it.key, width = it.width, height = it.height)
            }
            val result = commentRepository.addComment(
                CommentCreateRequest(feed = feedId, content = text, parent = parent, media = uploaded.ifEmpty { null })
            )
            // A failed create leaves every list unchanged.
            val newComment = (result as? NetworkSuccess<Comment>)?.data ?: return@launch
            // A new top-level comment is appended after the loaded ones, keeping hasMore; with no
            // list loaded yet the comments are loaded instead.
            if (mutableComments.value is CommentsSuccess) {
                if (parent == null) {
                    mutableComments.update { state -> (state as CommentsSuccess).copy(comments = state.comments + newComment) }
                }
            } else {
                loadComments(feedId, clearExisting = true, isInitial = true)
            }
            // A reply in the open thread joins its replies, and its parent counts one more reply
            // wherever it is shown.
            if (parent != null && parent == replyParentId) {
                mutableReplies.update { state ->
                    if (state is CommentsSuccess) state.copy(comments = state.comments + newComment) else state
                }
                updateLoadedReplies(parent) { it.copy(repliesCount = it.repliesCount + 1) }
                // The parent's repliesCount rises by one in both the top-level list and the
                // thread, at whatever depth it sits.
                for (flow in listOf(mutableComments, mutableReplies)) {
                    flow.update { state ->
                        if (state is CommentsSuccess) {
                            CommentsSuccess(
                                updateCommentInList(state.comments, parent) { it.copy(repliesCount = it.repliesCount + 1) },
                                state.hasMore
                            )
                        } else {
                            state
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the same liked state and count to likeStatuses, every revealed replies list, and both
     * comment trees.
     */
    private fun applyCommentLike(likesCount: Int, commentId: String, liked: Boolean) {
        // Recorded in likeStatuses as well as the lists, so the state survives for comments that later
        // leave every loaded list.
        mutableLikeStatuses.update { it + (commentId to CommentLikeState(liked, likesCount)) }
        val transform: (Comment) -> Comment = { it.copy(hasLiked = liked, likesCount = likesCount) }
        updateLoadedReplies(commentId, transform)
        for (flow in listOf(mutableComments, mutableReplies)) {
            flow.update { state ->
                if (state is CommentsSuccess) {
                    CommentsSuccess(updateCommentInList(state.comments, commentId, transform), state.hasMore)
                } else {
                    state
                }
            }
        }
    }

    fun archiveFeed(feedId: String) {
        viewModelScope.launch {
            feedRepository.archiveFeed(feedId)
        }
    }

    fun blockUser(userId: String) {
        viewModelScope.launch {
            feedRepository.blockUser(userId)
        }
    }

    /**
     * Removes the comment locally before the delete request and decrements its parent's reply
     * count.
     */
    fun deleteComment(feedId: String, commentId: String) {
        val replyComment = (mutableReplies.value as? CommentsSuccess)?.comments?.firstOrNull { it.id == commentId }
        val revealEntry = mutableRepliesReveals.value.entries.firstOrNull { (_, reveal) ->
            reveal.loaded.any { it.id == commentId }
        }
        // The parent is taken from the thread entry's parent field, then from a reveal (its parent
        // field, else the reveal's key), then from the top-level entry's parent. For example, a
        // reply found only in the reveal for "c1" with a null parent gives "c1".
        val parentId = replyComment?.parent ?: if (revealEntry != null) {
            revealEntry.value.loaded.first { it.id == commentId }.parent ?: revealEntry.key
        } else {
            (mutableComments.value as? CommentsSuccess)?.comments?.firstOrNull { it.id == commentId }?.parent
                ?: if (replyComment != null) replyParentId else null
        }
        // The filter looks only at the top level of each list, and keeps hasMore unchanged.
        for (flow in listOf(mutableComments, mutableReplies)) {
            flow.update { state ->
                if (state is CommentsSuccess) {
                    CommentsSuccess(state.comments.filter { it.id != commentId }, state.hasMore)
                } else {
                    state
                }
            }
        }
        mutableRepliesReveals.update { reveals ->
            reveals.mapValues { (_, reveal) ->
                if (reveal.loaded.any { it.id == commentId }) {
                    reveal.copy(loaded = reveal.loaded.filter { it.id != commentId })
                } else {
                    reveal
                }
            }
        }
        if (parentId != null) {
            // The decrement is clamped, so a parent showing 0 replies stays at 0.
            updateLoadedReplies(parentId) { it.copy(repliesCount = (it.repliesCount - 1).coerceAtLeast(0)) }
            for (flow in listOf(mutableComments, mutableReplies)) {
                flow.update { state ->
                    if (state is CommentsSuccess) {
                        CommentsSuccess(
                            updateCommentInList(state.comments, parentId) {
                                it.copy(repliesCount = (it.repliesCount - 1).coerceAtLeast(0))
                            },
                            state.hasMore
                        )
                    } else {
                        state
                    }
                }
            }
        }
        // The result is not checked, and nothing is restored if the delete fails.
        viewModelScope.launch {
            commentRepository.deleteComment(commentId)
        }
    }

    /**
     * Loads the next page of replies for one comment into its reveal, skipping ids in seenIds.
     */
    fun fetchReplies(commentId: String, seenIds: HashSet<String>) {
        val reveal = mutableRepliesReveals.value[commentId] ?: RepliesReveal()
        // Does nothing while a page is loading, or after a fetch has reported no further pages.
        if (reveal.loading || reveal.fetched && !reveal.hasMore) {
            return
        }
        // Marks loading at once, so a second call before the page arrives returns early.
        mutableRepliesReveals.update { it + (commentId to (it[commentId] ?: RepliesReveal()).copy(loading = true)) }
        viewModelScope.launch {
            // The cursor comes from the snapshot taken before launch; a fresh entry starts with
            // its default cursor.
            val page = commentRepository.getCommentReplies(commentId, reveal.nextCursor).lastOrNull()
            // A failed page adds nothing, but it still sets fetched and sets hasMore to false, so
            // later calls for this comment return early.
            val fetched = (page as? NetworkSuccess<CommentPage>)?.data?.comments.orEmpty()
            mutableRepliesReveals.update {
                it + (commentId to reveal.copy(
                    loaded = reveal.loaded + fetched.filter { reply -> reply.id !in seenIds },
                    // A fetch reveals the next step of replies, as a reveal-more tap does.
                    shown = reveal.shown + REPLIES_REVEAL_STEP,
                    fetched = true,
                    hasMore = (page as? NetworkSuccess<CommentPage>)?.data?.hasMore ?: false,
                    nextCursor = (page as? NetworkSuccess<CommentPage>)?.data?.nextCursor,
                    loading = false
                ))
            }
        }
    }

    /**
     * Returns null on any non-success result, and then does not touch likeStatuses.
     */
    suspend fun getCommentById(commentId: String): Comment? {
        val comment = (commentRepository.getComment(commentId) as? NetworkSuccess<Comment>)?.data ?: return null
        // Seeds likeStatuses so setCommentLike knows the like state of a comment that sits in no
        // loaded list.
        mutableLikeStatuses.update { it + (comment.id to CommentLikeState(comment.hasLiked, comment.likesCount)) }
        return comment
    }

    /**
     * Sets isHidden on the selected feed before the request is sent.
     */
    fun hideFeed(feedId: String) {
        mutableFeedDetails.update { state ->
            if (state is FeedSelection.SelectedFeed) {
                FeedSelection.SelectedFeed(state.feed.copy(isHidden = true))
            } else {
                state
            }
        }
        viewModelScope.launch {
            feedInteractionService.hideFeed(feedId)
        }
    }

    /**
     * Delegates to the store, keyed by comment id; markRevealSeen writes the matching value.
     */
    fun observeRevealSeen(commentId: String): Flow<Boolean> {
        return revealSeenStore.observeSeen(commentId)
    }

    fun likeFeed(feedId: String) {
        viewModelScope.launch {
            feedInteractionService.likeFeed(feedId)
        }
    }

    /**
     * clearExisting cancels any in-flight page and starts from the first page. Without it, the
     * call is skipped while a page loads or after the last page.
     */
    fun loadComments(feedId: String, clearExisting: Boolean = false, isInitial: Boolean = false) {
        val job = commentsJob
        if (clearExisting) {
            job?.cancel()
        } else if (job != null && job.isActive || commentsEnded) {
            return
        }
        if (clearExisting) {
            commentCursor = null
            commentsEnded = false
            // isInitial keeps the current comments state visible instead of returning to idle
            // while the first page loads.
            if (!isInitial) {
                mutableComments.value = CommentsIdle.instance
            }
        }
        // The cursor is captured before launch, so the request uses the value the call started
        // with.
        val currentCursor = commentCursor
        val isFirstPage = currentCursor == null
        commentsJob = viewModelScope.launch {
            val page = (commentRepository.getFeedComments(feedId, currentCursor).lastOrNull() as? NetworkSuccess<CommentPage>)
                ?.data ?: return@launch
            // A first page replaces the list, and each later page is appended to the loaded
            // comments.
            val existing = if (isFirstPage) emptyList() else (mutableComments.value as? CommentsSuccess)?.comments.orEmpty()
            // The next page continues from the server's cursor; a page without one ends paging.
            commentCursor = page.nextCursor
            commentsEnded = !page.hasMore
            mutableComments.value = CommentsSuccess(existing + page.comments, page.hasMore)
        }
    }

    /**
     * Selects a feed and collects its details. A blank id sets an error state and loads nothing.
     */
    fun loadFeedDetails(feedId: String, refresh: Boolean) {
        if (feedId.isBlank()) {
            mutableFeedDetails.value = FeedSelection.SelectionError("Invalid feed ID", false)
            return
        }
        feedDetailsJob?.cancel()
        // A fresh load clears both the selection and the comments; a refresh keeps them until new
        // data replaces them.
        if (!refresh) {
            mutableFeedDetails.value = ClearSelection.instance
            mutableComments.value = CommentsIdle.instance
        }
        this.feedId = feedId
        mutableCurrentFeedId.value = feedId
        feedDetailsJob = viewModelScope.launch {
            // On failure the selection is left as it was: cleared on a fresh load, or the old feed
            // on a refresh.
            // The cached copy shows first, then the network copy replaces it.
            feedRepository.getFeedDetails(feedId).collect { result ->
                val feed = (result as? NetworkSuccess<*>)?.data as? Feed ?: return@collect
                mutableFeedDetails.value = FeedSelection.SelectedFeed(feed)
            }
        }
    }

    /**
     * Opens the thread for one comment. The previous thread stays in replies until the new result
     * arrives.
     */
    fun loadReplies(commentId: String) {
        replyParentId = commentId
        viewModelScope.launch {
            val result = commentRepository.getCommentReplies(commentId).lastOrNull()
            // A result for a thread that is no longer the open one is dropped.
            if (replyParentId != commentId) return@launch
            // A failed load shows its message in the thread (the repository's "Failed to load replies").
            if (result is ApiError2) mutableReplies.value = MessageErrorState(result.message ?: "")
            val loaded = (result as? NetworkSuccess<CommentPage>)?.data?.comments ?: return@launch
            // hasMore is always false, so the thread holds a single page.
            mutableReplies.value = CommentsSuccess(loaded, false)
        }
    }

    fun markRevealSeen(commentId: String) {
        viewModelScope.launch {
            // Recorded in the store, so observeRevealSeen reports it for this comment id.
            revealSeenStore.markSeen(commentId)
        }
    }

    fun permanentlyDeleteFeed(feedId: String) {
        viewModelScope.launch {
            feedRepository.permanentlyDeleteFeed(feedId)
        }
    }
}
