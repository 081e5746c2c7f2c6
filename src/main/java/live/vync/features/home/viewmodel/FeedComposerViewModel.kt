package live.vync.features.home.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.upload.refusal.VideoRefusalNotice
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import live.vync.features.home.screens.pasteComposerMedia
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import live.social.features.cylara.CylaRaDraft
import live.social.features.cylara.CylaRaSchedule
import live.social.features.home.models.DraftMedia
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedCreateRequest
import live.social.features.home.models.FeedDraft
import live.vync.features.home.repository.FeedDraftRepository
import live.social.features.home.models.FeedMediaRequest
import live.social.features.home.models.FeedPollRequest
import live.social.features.home.models.FeedSettings
import live.social.features.home.models.PollOptionRequest
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.outbox.OutboxRepository
import live.vync.core.outbox.database.OutboxChannel
import live.vync.core.reviews.ReviewPromptController
import live.vync.core.storage.StorageManager
import live.vync.features.auth.models.User
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.editor.models.ImageEditorConfig
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.repository.uploadViaPresigned
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.livestream.repository.LivestreamRepository
import live.vync.features.mentions.MentionFetcher
import live.vync.features.profile.models.Community
import live.vync.features.profile.repository.CommunityRepository
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.scheduled.models.ScheduledMediaPreview
import live.vync.features.scheduled.models.ScheduledPostRequest
import live.vync.features.scheduled.repository.ScheduledPostRepository

/**
 * State of the post composer (FeedComposerScreen): the text, the attached media, a poll or a
 * quoted post, the community, the post's settings and tags, then publishing it now or at
 * [scheduledTime], or saving the scheduled post opened for editing. A draft of the composer is kept
 * in [draftRepository].
 */
@HiltViewModel
class FeedComposerViewModel @Inject constructor(
    @param:ApplicationContext internal val context: Context,
    internal val feedRepository: FeedRepository,
    internal val mediaRepository: MediaRepository,
    internal val profileRepository: ProfileRepository,
    internal val communityRepository: CommunityRepository,
    private val storageManager: StorageManager,
    internal val livestreamRepository: LivestreamRepository,
    internal val scheduledRepo: ScheduledPostRepository,
    internal val cylaRaRepository: CylaRaRepository,
    val mentions: MentionFetcher,
    private val reviewPromptController: ReviewPromptController,
    private val feedInteractionService: FeedInteractionService,
    @param:Named("ApplicationScope") private val applicationScope: CoroutineScope,
    private val outbox: OutboxRepository,
) : ViewModel() {

    val step = MutableStateFlow(SettingsStep.CONTENT)
    val content = MutableStateFlow("")
    val title = MutableStateFlow("")

    /** "post", "image" (with media), "video" (go live), "discussion", "poll" or "quote". */
    val postType = MutableStateFlow("post")
    internal val selectedCommunity = MutableStateFlow<CommunitySelection?>(null)
    val selectedMedia = MutableStateFlow<List<MediaFile>>(emptyList())

    /** The first video refused for the upload limits, and why. */
    val selectedMediaItem = MutableStateFlow<MediaFile?>(null)
    val refusalNotice = MutableStateFlow<VideoRefusalNotice?>(null)

    /** The quoted post's load: its result, which holds the post or why it can't be shown. */
    val quotedPost = MutableStateFlow<BaseResult<*>?>(null)
    val quotedFeed: Feed? get() = (quotedPost.value as? NetworkSuccess<*>)?.data as? Feed
    internal var loadedQuotedPostId: String? = null

    val pollQuestion = MutableStateFlow("")
    val pollOptions = MutableStateFlow<List<PollOptionRequest>>(emptyList())

    val visibility = MutableStateFlow("public")
    val feedSettings = MutableStateFlow(
        FeedSettings(
            isUserAnonymous = false,
            allowComments = true,
            allowReposts = true,
            allowMentions = true,
            allowShares = true,
            allowLikes = true,
            nsfw = false,
        )
    )
    val selectedTags = MutableStateFlow<List<String>>(emptyList())

    /** Epoch millis to publish at; null publishes at once. */
    val scheduledTime = MutableStateFlow<Long?>(null)
    val isPublishing = MutableStateFlow(false)
    val publishError = MutableStateFlow<String?>(null)
    val canSubmit = MutableStateFlow(false)

    val currentUser = MutableStateFlow<User?>(null)
    val currentUserAvatarUrl = MutableStateFlow<String?>(null)

    val communities = MutableStateFlow<List<Community>>(emptyList())
    val availableCommunities get() = communities
    val isLoadingCommunities = MutableStateFlow(false)
    val communitiesError = MutableStateFlow<String?>(null)

    val isCreatingRoom = MutableStateFlow(false)
    val isScheduling = MutableStateFlow(false)

    /**
     * The names the first commit's FeedComposerScreen reads, in the places of FeedContentCreator's
     * parameters it fills: [draftId] its post type, [editingFeed] the quoted post, [isSubmitting]
     * that the quoted post can't be loaded, [selectedLocation] the author's avatar, [linkUrl] the
     * poll's question, [canGoLive] that a room is being started or scheduled (the go-live button
     * and the discussion sheets wait).
     */
    val draftId get() = postType
    val editingFeed = quotedPost.map { (it as? NetworkSuccess<*>)?.data as? Feed }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val isSubmitting = quotedPost.map { it is ApiError2 }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val selectedLocation get() = currentUserAvatarUrl
    val linkUrl get() = pollQuestion
    val canGoLive = combine(isCreatingRoom, isScheduling) { creating, scheduling -> creating || scheduling }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Editor state of each edited image, keyed by the URI of the image shown in the composer. */
    val imageEditStates = MutableStateFlow<Map<String, EditData>>(emptyMap())
    val mediaEdits get() = imageEditStates

    private var autoSaveJob: Job? = null

    internal val draftRepository = FeedDraftRepository(storageManager)

    /** The link-preview policy of the post, reset when the composer is set up. */
    internal val webLinkPolicy = MutableStateFlow(WebLinkPolicy.None)

    // The names the composer's pieces (FeedComposerViewModel*.kt) give the same state.
    internal val _content get() = content
    internal val _title get() = title
    internal val _feedType get() = postType
    internal val _visibility get() = visibility
    internal val _selectedCommunity get() = selectedCommunity
    internal val _feedSettings get() = feedSettings
    internal val _scheduledAt get() = scheduledTime
    internal val _error get() = publishError

    /** The scheduled post being edited (loadScheduledPostForEditing); saving updates it. */
    internal val _scheduledPostId = MutableStateFlow<String?>(null)
    internal var pendingScheduledPostId: String? = null

    /** The edited scheduled post's payload and its uploaded media, kept unless the composer changes them. */
    internal var _scheduledPayload: JsonObject? = null
    internal val _mediaFiles = MutableStateFlow<List<ScheduledMediaPreview>>(emptyList())

    /**
     * Sets the composer up from its route: text, media and tags shared into the app, a quoted post,
     * a community to preselect, or a scheduled post to edit. A plain composer takes the saved draft; a [feedType]
     * (the create sheet's "video" or "discussion") is the type it opens on.
     */
    fun initialize(
        quotedPostId: String?,
        communityId: String?,
        location: String?,
        sharedText: String?,
        sharedMediaUris: List<String>,
        tags: List<String>?,
        scheduledPostId: String? = null,
        feedType: String? = null,
    ) {
        viewModelScope.launch {
            if (!sharedText.isNullOrBlank() && content.value.isEmpty()) content.value = sharedText
            if (!tags.isNullOrEmpty()) selectedTags.value = (selectedTags.value + tags).distinct()
            if (selectedMedia.value.isEmpty()) initializeWithShareContent(sharedMediaUris)
            if (!scheduledPostId.isNullOrBlank()) pendingScheduledPostId = scheduledPostId
            initializeFeed(quotedPostId?.takeIf { it.isNotBlank() }, communityId?.takeIf { it.isNotBlank() })
            feedType?.let { postType.value = it }
        }
    }

    /** The last step of [initializeFeed]: the scheduled post to edit is loaded, else an empty composer takes the draft. */
    internal suspend fun finishInitialization() {
        val scheduled = pendingScheduledPostId
        if (scheduled != null) {
            if (scheduled != _scheduledPostId.value) loadScheduledPostForEditing(scheduled)
        } else if (loadedQuotedPostId == null && isEmpty()) {
            loadDraft()?.let { restoreDraft(it) }
        }
        updateCanSubmit()
    }

    private fun isEmpty() = content.value.isBlank() && title.value.isBlank() && selectedMedia.value.isEmpty() && pollQuestion.value.isBlank()

    /** The quoted post of a loaded post or draft. */
    internal suspend fun updateParentId(parentId: String) {
        if (parentId == loadedQuotedPostId) return
        loadedQuotedPostId = parentId
        loadQuotedPost(parentId)
    }

    /** A loaded post's links are previewed as a new post's are (ComposerLinkPreview reads them from the text). */
    internal fun initializeLinkPreviewsFromExistingFeed() {
        webLinkPolicy.value = WebLinkPolicy.None
    }

    internal suspend fun loadQuotedPost(postId: String) = quote(this, postId)

    fun updateContent(text: String) {
        content.value = text
        onComposerChanged()
    }

    fun updateTitle(text: String) {
        title.value = text
        onComposerChanged()
    }

    fun selectPostType(type: String) {
        postType.value = type
        onComposerChanged()
    }

    fun setMediaList(media: List<MediaFile>) {
        selectedMedia.value = media
        refreshSelection()
        onComposerChanged()
    }

    /** The composer's media as pasted (pasteComposerMedia); the list is already capped. */
    fun setMedia(media: List<MediaFile>) = setMediaList(media)

    /** The post type pasted media switch to (pasteComposerMedia). */
    fun updateSettings(mediaType: String) = selectPostType(mediaType)

    /** Adds picked media, at most [MAX_MEDIA] in all, and refuses videos over the upload limits. */
    fun addSelectedMedia(picked: List<MediaFile>) {
        if (picked.isEmpty()) return
        val known = selectedMedia.value.map { it.uri }.toSet()
        selectedMedia.value = (selectedMedia.value + picked.filter { it.uri !in known }).take(MAX_MEDIA)
        refreshSelection()
        onComposerChanged()
        val videos = picked.filter { it.type == MediaType2.VIDEO }
        if (videos.isNotEmpty()) {
            viewModelScope.launch { refuseVideosOverTheLimit(this@FeedComposerViewModel, videos) }
        }
    }

    /** Media picked in the composer's pickers (the name the screen calls). */
    fun addMedia(picked: List<MediaFile>) = addSelectedMedia(picked)

    /** The post type picked in the composer's bottom bar (the name the screen calls). */
    fun removeMedia(postType: String) = selectPostType(postType)

    /** The composer's media list after a removal (the name the screen calls). */
    fun updateLocation(media: List<MediaFile>) = setMediaList(media)

    /** Images pasted into the text field, attached as picked ones are ([media] and [postType] as the screen shows them). */
    suspend fun attachFile(context: Context, uris: List<Uri>, media: List<MediaFile>, postType: String) =
        pasteComposerMedia(this, context, uris, mutableStateOf(media), mutableStateOf(postType))

    /** Media makes a media post ("image", videos too: "video" is the go-live type); without media it is a plain post again. */
    internal fun refreshSelection() {
        when {
            selectedMedia.value.isNotEmpty() -> postType.value = "image"
            postType.value == "image" -> postType.value = "post"
        }
    }

    internal fun updateCanSubmit() {
        canSubmit.value = when (postType.value) {
            "poll" -> pollQuestion.value.isNotBlank() && pollOptions.value.count { it.text.isNotBlank() } >= 2
            "quote" -> quotedFeed != null
            else -> content.value.isNotBlank() || selectedMedia.value.isNotEmpty()
        }
    }

    /** Reads a video's length when the picker didn't give it. */
    internal fun probeDurationMs(uri: Uri): Long? = try {
        android.media.MediaMetadataRetriever().run {
            try {
                setDataSource(context, uri)
                extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            } finally {
                release()
            }
        }
    } catch (e: Exception) {
        null
    }

    fun dismissMediaLimitViolation() {
        refusalNotice.value = null
        selectedMediaItem.value = null
    }

    /** Upgrade from the upload-limit notice: verification raises the limits. */
    fun openUpgrade(navigator: NavController) {
        dismissMediaLimitViolation()
        navigator.navigate("verification_status")
    }

    fun updatePollQuestion(question: String) {
        pollQuestion.value = question
        onComposerChanged()
    }

    /** The poll's question (the name the screen calls). */
    fun updateLinkUrl(question: String) = updatePollQuestion(question)

    fun updatePollOptions(options: List<PollOptionRequest>) {
        pollOptions.value = options
        onComposerChanged()
    }

    fun removeQuote() {
        quotedPost.value = null
        loadedQuotedPostId = null
        if (postType.value == "quote") postType.value = "post"
        onComposerChanged()
    }

    /** Removes the quoted post (the name the screen calls). */
    fun clearCommunity() = removeQuote()

    fun selectCommunity(community: Community?) {
        selectedCommunity.value = community?.let { CommunitySelection(it) }
        onComposerChanged()
    }

    fun goToSettings() {
        step.value = SettingsStep.SETTINGS
    }

    fun backToContent() {
        step.value = SettingsStep.CONTENT
    }

    fun updateVisibility(value: String) {
        visibility.value = value
        onComposerChanged()
    }

    fun updateSettings(
        allowComments: Boolean,
        allowReactions: Boolean,
        allowSharing: Boolean,
        allowDownloads: Boolean,
        notifyFollowers: Boolean,
        isSensitive: Boolean,
        isAnonymous: Boolean,
    ) {
        feedSettings.value = feedSettings.value.copy(
            allowComments = allowComments,
            allowLikes = allowReactions,
            allowShares = allowSharing,
            allowDownloads = allowDownloads,
            notifyFollowers = notifyFollowers,
            nsfw = isSensitive,
            isUserAnonymous = isAnonymous,
        )
        onComposerChanged()
    }

    fun addTag(tag: String) {
        val clean = tag.trim().removePrefix("#")
        if (clean.isNotEmpty() && clean !in selectedTags.value) selectedTags.value = selectedTags.value + clean
    }

    fun removeTag(tag: String) {
        selectedTags.value = selectedTags.value - tag
    }

    fun updateScheduledTime(millis: Long?) {
        scheduledTime.value = millis
    }

    /** Text an AI draft wrote (AIComposeSheet) replaces the composer's text. */
    fun applyGeneratedContent(generated: String) {
        content.value = generated
        onComposerChanged()
    }

    /** Any change re-checks the submit button and saves the draft after a pause. */
    fun onComposerChanged() {
        updateCanSubmit()
        autoSaveJob?.cancel()
        autoSaveJob = viewModelScope.launch { scheduleAutoSave(this@FeedComposerViewModel) }
    }

    /** Saves the composer as the draft; an empty composer clears it. A scheduled post being edited is no draft. */
    suspend fun saveDraft() {
        if (pendingScheduledPostId != null) return
        if (isEmpty()) {
            clearDraft()
            return
        }
        val community = selectedCommunity.value?.community
        val draft = FeedDraft(
            id = UUID.randomUUID().toString(),
            content = content.value,
            title = title.value,
            type = postType.value,
            communityId = community?.id,
            communityName = community?.name,
            communityImage = community?.image,
            visibility = visibility.value,
            settings = feedSettings.value,
            parent = quotedFeed?.id,
            media = selectedMedia.value.map {
                DraftMedia(id = it.id.toString(), uri = it.uri.toString(), type = if (it.type == MediaType2.VIDEO) "video" else "image", mimeType = it.mimeType)
            },
            pollQuestion = pollQuestion.value,
            pollOptions = pollOptions.value,
        )
        draftRepository.saveDraft(draft)
    }

    /**
     * Publishes the post: one with media is queued in the outbox (unless scheduled), else the post is
     * created (or quoted), or handed with its uploaded media to the scheduler when [scheduledTime] is
     * set (the scheduled post being edited is updated). A created post goes to the top of the home
     * feed. [onDone] runs on success only.
     */
    fun publish(feedViewModel: FeedViewModel?, onDone: () -> Unit) {
        if (isPublishing.value) return
        isPublishing.value = true
        publishError.value = null
        viewModelScope.launch {
            try {
                // The outbox's service uploads the media and creates the post; the composer closes once it is queued.
                if (scheduledTime.value == null && selectedMedia.value.isNotEmpty()) {
                    val media = selectedMedia.value.map {
                        FeedMediaRequest(type = if (it.type == MediaType2.VIDEO) "video" else "image", url = "", width = it.width, height = it.height)
                    }
                    val payload = Json.encodeToString(FeedCreateRequest.serializer(), buildRequest(media))
                    val queued = try {
                        outbox.enqueue(OutboxChannel.FEED, "feed", payload, selectedMedia.value)
                        true
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        false
                    }
                    if (queued) finishPublish(onDone) else publishError.value = "Couldn't upload your media"
                    return@launch
                }
                val uploaded = mediaRepository.uploadViaPresigned(selectedMedia.value)
                if (uploaded.size < selectedMedia.value.size) {
                    publishError.value = "Couldn't upload your media"
                    return@launch
                }
                val media = uploaded.map {
                    FeedMediaRequest(type = it.type, url = MediaRepository.CDN_BASE_URL + it.key, width = it.width, height = it.height)
                }
                val request = buildRequest(media)
                val at = scheduledTime.value
                if (at != null) {
                    val scheduled = ScheduledPostRequest(Instant.ofEpochMilli(at).toString(), schedulePayload(request))
                    val editedId = _scheduledPostId.value
                    when (val result = if (editedId != null) scheduledRepo.update(editedId, scheduled) else scheduledRepo.create(scheduled)) {
                        is NetworkSuccess -> finishPublish(onDone)
                        is ApiError2 -> publishError.value = result.message ?: "Couldn't schedule the post"
                        is EmptyResult -> Unit
                    }
                    return@launch
                }
                val result = if (request.type == "quote") feedRepository.quoteFeed(request) else feedRepository.createFeed(request)
                when (result) {
                    is NetworkSuccess -> {
                        val feed = result.data
                        feedInteractionService.publishFeed(feed)
                        feedViewModel?.reinsertFeedInAll(feed, 0, 0)
                        applicationScope.launch { reviewPromptController.record(ReviewPromptController.MEANINGFUL_ACTION_COUNT_KEY) }
                        finishPublish(onDone)
                    }
                    is ApiError2 -> publishError.value = result.message ?: "Couldn't publish the post"
                    is EmptyResult -> Unit
                }
            } finally {
                isPublishing.value = false
            }
        }
    }

    private suspend fun finishPublish(onDone: () -> Unit) {
        autoSaveJob?.cancel()
        if (pendingScheduledPostId == null) clearDraft()
        onDone()
    }

    internal fun buildRequest(media: List<FeedMediaRequest>): FeedCreateRequest {
        val settings = feedSettings.value
        val type = postType.value
        val tags = selectedTags.value.filter { "#$it" !in content.value }.joinToString(" ") { "#$it" }
        val text = listOf(content.value.trim(), tags).filter { it.isNotEmpty() }.joinToString("\n")
        return FeedCreateRequest(
            content = text,
            title = title.value.takeIf { it.isNotBlank() },
            type = type,
            communityId = selectedCommunity.value?.community?.id,
            visibility = visibility.value,
            allowComments = settings.allowComments,
            allowReposts = settings.allowReposts,
            allowShares = settings.allowShares,
            allowDownloads = settings.allowDownloads,
            allowLikes = settings.allowLikes,
            allowMentions = settings.allowMentions,
            isUserAnonymous = settings.isUserAnonymous,
            notifyFollowers = settings.notifyFollowers,
            nsfw = settings.nsfw,
            parent = if (type == "quote") quotedFeed?.id else null,
            media = media.takeIf { it.isNotEmpty() },
            poll = if (type == "poll") {
                FeedPollRequest(
                    question = pollQuestion.value.trim(),
                    options = pollOptions.value.filter { it.text.isNotBlank() }.mapIndexed { i, o -> o.copy(order = i) },
                )
            } else {
                null
            },
        )
    }

    /**
     * The scheduler's payload, under the keys a scheduled post is read back with. An edited post
     * keeps the keys the composer doesn't edit, and its uploaded media come before the new ones.
     */
    private fun schedulePayload(request: FeedCreateRequest): JsonObject {
        val kept = _scheduledPayload ?: JsonObject(emptyMap())
        val changed = composePayload(request)
        val media = ((kept["media"] as? JsonArray).orEmpty() + (changed["media"] as? JsonArray).orEmpty())
        val edited = listOf("content", "title", "parent_id", "community_id", "poll")
        return JsonObject(kept - edited + changed + if (media.isEmpty()) emptyMap() else mapOf("media" to JsonArray(media)))
    }

    private fun composePayload(request: FeedCreateRequest) = buildJsonObject {
        request.content?.let { put("content", it) }
        request.title?.let { put("title", it) }
        put("feed_type", request.type ?: "post")
        request.parent?.let { put("parent_id", it) }
        put("visibility", request.visibility ?: "public")
        request.communityId?.let { put("community_id", it) }
        put("is_anonymous", request.isUserAnonymous ?: false)
        put("allow_comments", request.allowComments ?: true)
        put("allow_reposts", request.allowReposts ?: true)
        put("allow_downloads", request.allowDownloads ?: false)
        put("nsfw", request.nsfw ?: false)
        request.media?.let { list ->
            put("media", JsonArray(list.map { Json.encodeToJsonElement(FeedMediaRequest.serializer(), it) }))
        }
        request.poll?.let { put("poll", Json.encodeToJsonElement(FeedPollRequest.serializer(), it)) }
    }

    /** Puts an edited image in place of the one opened, remembering the original for a later edit. */
    fun saveEditedImage(context: Context, originalUri: String, media: MediaFile?, bitmap: Bitmap, config: ImageEditorConfig) {
        media ?: return
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) {
                File(context.cacheDir, "edited_${UUID.randomUUID()}.jpg").also { out ->
                    FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 92, it) }
                }
            }
            val edited = media.copy(uri = Uri.fromFile(file), size = file.length(), width = bitmap.width, height = bitmap.height, mimeType = "image/jpeg")
            selectedMedia.value = selectedMedia.value.map { if (it.uri == media.uri) edited else it }
            imageEditStates.value = imageEditStates.value - media.uri.toString() + (edited.uri.toString() to EditData(originalUri, config))
            onComposerChanged()
        }
    }

    /**
     * Puts an edited video, with the editor's soundtrack ([editorAudioTrackId]), in place of the one opened in the
     * composer's [selectedMedia]; a clip refused for the limits (no longer there) is attached again, trimmed.
     */
    fun saveEditedVideo(media: MediaFile?, editedUri: Uri, editorAudioTrackId: String?, selectedMedia: List<MediaFile>) {
        media ?: return
        val edited = media.copy(uri = editedUri, duration = null, editorAudioTrackId = editorAudioTrackId)
        this.selectedMedia.value = if (selectedMedia.any { it.uri == media.uri }) {
            selectedMedia.map { if (it.uri == media.uri) edited else it }
        } else {
            selectedMedia + edited
        }
        refreshSelection()
        onComposerChanged()
    }

    /** Opens a live room (a panel when [isPanel]) for the post's text; [onSuccess] gets the new room's id. */
    fun goLive(roomTitle: String, description: String, isPanel: Boolean, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        if (isCreatingRoom.value) return
        isCreatingRoom.value = true
        viewModelScope.launch { createRoomAndGoLive(roomTitle, description, isPanel, { onSuccess(it as String) }, onError) }
    }

    /** Schedules the discussion room the sheet built ([draft]) for [schedule]; [onResult] tells whether it worked. */
    fun scheduleDiscussion(draft: CylaRaDraft, schedule: CylaRaSchedule, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            scheduleCylaRa(this@FeedComposerViewModel, draft, schedule, { onResult(true) }, { onResult(false) })
        }
    }

    companion object {
        const val MAX_MEDIA = 10
    }
}
