/*
 * Hosts the whole post composer. It collects the view model's flows into Compose state and shows
 * either the content step or the settings step. On top of that step it layers editors, pickers,
 * sheets and a media limit dialog, each opened by a local flag or media value and closed by
 * clearing it. User input leaves as view model calls, and the view model's flows bring the new
 * state back, which recomposes the screen. Initialization runs once per set of shared inputs,
 * communities load when the selector opens, and a bitmap is decoded whenever the media opened in
 * the editor changes.
 */
package live.vync.features.home.screens

import app.hashtag.nav.RoomRoutes
import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import android.text.format.Formatter
import app.upload.refusal.VideoRefusalCode
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaPickerConfig
import live.vync.core.media.MediaType
import live.vync.features.editor.ImageEditorScreen
import live.vync.features.editor.VideoEditorScreen
import live.vync.features.editor.cinema.panels.formatDuration
import live.vync.features.home.components.AIComposeSheet
import live.vync.features.home.components.bottomsheets.DiscussionBottomSheet
import live.vync.features.home.components.bottomsheets.DiscussionType
import live.vync.features.home.components.bottomsheets.FeedCommunitySelectorBottomSheet
import live.vync.features.home.components.mediapicker.MediaPickerBottomSheet
import live.vync.features.home.components.organisms.FeedContentCreator
import live.vync.features.home.components.organisms.FeedSettingsPanel
import live.vync.features.home.viewmodel.FeedComposerViewModel
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.home.viewmodel.SettingsStep
import live.vync.features.home.viewmodel.loadCommunities
import live.vync.features.livestream.panel.GoLiveFormatSheet
import androidx.navigation.NavController

/**
 * The navigation inputs arrive as plain strings and lists and reach the view model only through
 * initialize below. The feed view model comes from the activity when findActivity returns one, and
 * otherwise from whatever owner hiltViewModel resolves here. It is used only when publishing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedComposerScreen(
    navigator: NavController,
    navBackStackEntry: String? = null,
    communities: String? = null,
    location: String? = null,
    sharedText: String? = null,
    sharedMediaUri: String? = null,
    tags: List<String>? = null,
    sharedMediaType: String? = null,
    sharedMediaUris: List<String> = emptyList(),
    // A scheduled post opened for editing (from the scheduled posts list)
    scheduledPostId: String? = null,
    viewModel: FeedComposerViewModel = hiltViewModel(),
    // Shared with the hosting activity when there is one
    feedViewModel: FeedViewModel = findActivity(LocalContext.current).let { activity ->
        if (activity != null) hiltViewModel(activity as ViewModelStoreOwner) else hiltViewModel()
    }
) {
    // Each collectAsState subscribes to a view model flow, so every emission recomposes this
    // screen with the new value.
    val step by viewModel.step.collectAsState()
    val content by viewModel.content.collectAsState()
    val title by viewModel.title.collectAsState()
    val draftId by viewModel.draftId.collectAsState()
    val selectedCommunity by viewModel.selectedCommunity.collectAsState()
    val selectedMedia by viewModel.selectedMedia.collectAsState()
    val mediaLimitViolation by viewModel.refusalNotice.collectAsState()
    val limitViolationMedia by viewModel.selectedMediaItem.collectAsState()
    // Local state for the trim editor. A non-null trimmingMedia opens it, and trimMaxDuration
    // holds the length cap in milliseconds. Both live only as long as this composition.
    var trimmingMedia by remember { mutableStateOf<MediaFile?>(null) }
    var trimMaxDuration by remember { mutableStateOf(0L) }

    // Copied into a local val so the smart cast to non-null holds inside the dialog lambdas, which
    // a delegated property would not allow.
    val limitViolation = mediaLimitViolation
    if (limitViolation != null) {
        val context = LocalContext.current
        // Trimming is only offered when the video is too long
        val mediaToTrim = limitViolationMedia.takeIf { limitViolation.refusal == VideoRefusalCode.TOO_LONG }
        // Limits are kept in seconds, while the editor and formatDuration take milliseconds, so a
        // 60 second limit becomes 60000 ms.
        val maxDurationMs = limitViolation.limits.maxSeconds * 1000L
        AlertDialog(
            onDismissRequest = { viewModel.dismissMediaLimitViolation() },
            confirmButton = {
                Column(horizontalAlignment = Alignment.End) {
                    if (mediaToTrim != null) {
                        // Order matters here. The limit and the media are stored before the notice
                        // is dismissed, so the trim editor below opens with both as soon as the
                        // dialog leaves composition.
                        TextButton(onClick = {
                            trimMaxDuration = maxDurationMs
                            trimmingMedia = mediaToTrim
                            viewModel.dismissMediaLimitViolation()
                        }) {
                            Text(stringResource(R.string.video_limit_trim, formatDuration(maxDurationMs)))
                        }
                    }
                    // Upgrade (verification, which raises the limits) is offered only when the hit
                    // limits are not already a verified account's.
                    if (!limitViolation.limits.verified) {
                        // openUpgrade receives the navigator and does the navigating itself; this
                        // button does not dismiss the notice.
                        TextButton(onClick = { viewModel.openUpgrade(navigator) }) {
                            Text(stringResource(R.string.composer_limit_upgrade))
                        }
                    }
                    // Cancel and a tap outside the dialog both clear the notice through the same
                    // call, which removes the dialog on the next recomposition.
                    TextButton(onClick = { viewModel.dismissMediaLimitViolation() }) { Text(stringResource(R.string.common_cancel)) }
                }
            },
            title = { Text(stringResource(R.string.composer_limit_title)) },
            text = {
                Text(
                    when (limitViolation.refusal) {
                        // The when is used as a value, so it must cover every refusal code; a new
                        // code needs its own message branch here.
                        VideoRefusalCode.TOO_LONG -> stringResource(R.string.composer_limit_too_long, formatDuration(maxDurationMs))
                        // formatShortFileSize turns the byte limit into a short, localized size
                        // string using the platform's units.
                        VideoRefusalCode.TOO_LARGE -> stringResource(R.string.composer_limit_too_large, Formatter.formatShortFileSize(context, limitViolation.limits.maxBytes))
                    }
                )
            }
        )
    }

    val editingFeed by viewModel.editingFeed.collectAsState()
    val isSubmitting by viewModel.isSubmitting.collectAsState()
    val visibility by viewModel.visibility.collectAsState()
    val feedSettings by viewModel.feedSettings.collectAsState()
    val isPublishing by viewModel.isPublishing.collectAsState()
    val scheduledTime by viewModel.scheduledTime.collectAsState()
    val selectedTags by viewModel.selectedTags.collectAsState()
    val publishError by viewModel.publishError.collectAsState()
    val linkUrl by viewModel.linkUrl.collectAsState()
    val pollOptions by viewModel.pollOptions.collectAsState()
    val selectedLocation by viewModel.selectedLocation.collectAsState()
    val currentUser by viewModel.currentUser.collectAsState()
    val canGoLive by viewModel.canGoLive.collectAsState()

    // Show flags, one per sheet. Each sheet is composed only while its flag is true, and every
    // close path sets the flag back to false.
    var showGoLiveSheet by remember { mutableStateOf(false) }
    var showCommunitySelector by remember { mutableStateOf(false) }
    var showMediaPicker by remember { mutableStateOf(false) }
    var showImagePicker by remember { mutableStateOf(false) }
    var showVideoPicker by remember { mutableStateOf(false) }
    var showAudioDiscussionSheet by remember { mutableStateOf(false) }
    var showVideoDiscussionSheet by remember { mutableStateOf(false) }
    var showAiSheet by remember { mutableStateOf(false) }

    val availableCommunities by viewModel.availableCommunities.collectAsState()
    val isLoadingCommunities by viewModel.isLoadingCommunities.collectAsState()
    val communitiesError by viewModel.communitiesError.collectAsState()
    // Held as state objects rather than only as delegates, so loadComposerBitmap can read the
    // media and write the decoded bitmap directly.
    val editingMediaState = remember { mutableStateOf<MediaFile?>(null) }
    var editingMedia by editingMediaState
    val editingBitmapState = remember { mutableStateOf<Bitmap?>(null) }
    val editingBitmap by editingBitmapState

    val context = LocalContext.current
    // Scope tied to this composition. The file attach and draft save jobs launched on it are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Decodes the bitmap of the media opened in the editor
    LaunchedEffect(editingMedia) {
        // Keyed on editingMedia, so the effect restarts on every change and cancels a decode still
        // running for the previous value.
        loadComposerBitmap(editingMediaState, viewModel, context, editingBitmapState)
    }

    // Keys are the shared content and scheduledPostId only. A change to navBackStackEntry,
    // communities or location alone does not run initialize again.
    LaunchedEffect(sharedText, sharedMediaUri, tags, sharedMediaType, sharedMediaUris, scheduledPostId) {
        // The single shared URI goes ahead of the list. For example, null with [a, b] gives [a,
        // b], and x with [a] gives [x, a].
        viewModel.initialize(navBackStackEntry, communities, location, sharedText, listOfNotNull(sharedMediaUri) + sharedMediaUris, tags, scheduledPostId, sharedMediaType)
    }

    // Loads communities each time the selector opens, whether from the composer or from a
    // discussion sheet. Closing the selector triggers nothing.
    LaunchedEffect(showCommunitySelector) {
        if (showCommunitySelector) {
            viewModel.loadCommunities()
        }
    }

    // Status bar padding is applied first and IME padding after it, so the composer sits below the
    // status bar and above the keyboard.
    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).windowInsetsPadding(WindowInsets.statusBars).imePadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Only one step is composed at a time. goToSettings and backToContent change the step
        // flow, which swaps between these branches.
        when (step) {
            SettingsStep.CONTENT -> {
                AnimatedVisibility(visible = true, enter = fadeIn(), exit = fadeOut()) {
                    // Arguments are positional, so their order must match FeedContentCreator's
                    // parameter list exactly. The literal false fills the slot after isSubmitting.
                    // The attach callback launches on the screen scope with the selectedMedia and
                    // draftId of the current recomposition.
                    FeedContentCreator(
                        content,
                        title,
                        draftId,
                        selectedCommunity,
                        selectedMedia,
                        editingFeed,
                        isSubmitting,
                        false,
                        selectedLocation,
                        linkUrl,
                        pollOptions,
                        { viewModel.updateContent(it) },
                        viewModel.mentions,
                        { viewModel.updateTitle(it) },
                        { viewModel.removeMedia(it) },
                        { viewModel.updateLocation(it) },
                        { uri -> scope.launch { viewModel.attachFile(context, uri, selectedMedia, draftId) } },
                        { showCommunitySelector = true },
                        { showAiSheet = true },
                        { showMediaPicker = true },
                        { showImagePicker = true },
                        { showVideoPicker = true },
                        { editingMedia = it },
                        { if (!canGoLive) showGoLiveSheet = true },
                        canGoLive,
                        { showAudioDiscussionSheet = true },
                        { showVideoDiscussionSheet = true },
                        { viewModel.updateLinkUrl(it) },
                        { viewModel.updatePollOptions(it) },
                        // The quoted card hands the post's id: its route is feed/{id}.
                        { feedId -> navigator.navigate("feed/$feedId") },
                        { viewModel.clearCommunity() },
                        { viewModel.goToSettings() },
                        { navigator.popBackStack() },
                        Modifier.fillMaxSize()
                    )
                }
            }
            SettingsStep.SETTINGS -> {
                AnimatedVisibility(visible = true, enter = fadeIn(), exit = fadeOut()) {
                    // Publishing hands over the shared feed view model and pops back only when
                    // publish invokes its callback. Until then the panel stays up and shows
                    // publishError.
                    FeedSettingsPanel(
                        visibility = visibility,
                        feedSettings = feedSettings,
                        communityName = selectedCommunity?.community?.name,
                        isPublishing = isPublishing,
                        onVisibilityChange = { viewModel.updateVisibility(it) },
                        onSettingsChange = { allowComments, allowReactions, allowSharing, allowDownloads, notifyFollowers, isSensitive, isAnonymous ->
                            viewModel.updateSettings(allowComments, allowReactions, allowSharing, allowDownloads, notifyFollowers, isSensitive, isAnonymous)
                        },
                        onAddTag = { viewModel.addTag(it) },
                        onRemoveTag = { viewModel.removeTag(it) },
                        onBack = { viewModel.backToContent() },
                        onSaveDraft = { scope.launch { viewModel.saveDraft() } },
                        onPublish = { viewModel.publish(feedViewModel) { navigator.popBackStack() } },
                        scheduledTime = scheduledTime,
                        onScheduledTimeChange = { viewModel.updateScheduledTime(it) },
                        publishError = publishError,
                        selectedTags = selectedTags,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }

        // Full screen image editor over the composer
        if (editingMedia != null && editingMedia!!.type == MediaType.IMAGE && editingBitmap != null) {
            // zIndex 10 draws the editor above the step content. The image editor also waits for
            // the decoded bitmap, so nothing shows until loading finishes.
            Box(modifier = Modifier.fillMaxSize().background(Color.Black).zIndex(10f)) {
                // Edit states are keyed by the current URI string. An existing entry supplies the
                // last config and the original source; without one, the current URI is the source.
                val mediaKey = editingMedia!!.uri.toString()
                val editState = viewModel.imageEditStates.value[mediaKey]
                val config = editState?.config
                val sourceUri = editState?.originalUri ?: editingMedia!!.uri.toString()
                ImageEditorScreen(
                    editingBitmap!!,
                    config,
                    { editingMedia = null },
                    { bitmap, editedConfig ->
                        viewModel.saveEditedImage(context, sourceUri, editingMedia, bitmap, editedConfig)
                        // Cleared only after saveEditedImage is called, because the save call
                        // receives editingMedia and would get null if it were cleared first.
                        editingMedia = null
                    }
                )
            }
        }

        if (editingMedia != null && editingMedia!!.type == MediaType.VIDEO) {
            // The video editor needs only the URI, so unlike the image editor it opens without
            // waiting for a bitmap.
            Box(modifier = Modifier.fillMaxSize().background(Color.Black).zIndex(10f)) {
                VideoEditorScreen(
                    editingMedia!!.uri,
                    { editingMedia = null },
                    { editedUri, edits ->
                        viewModel.saveEditedVideo(editingMedia, editedUri, edits, selectedMedia)
                        // Same order as the image editor: the save call reads editingMedia before
                        // it is cleared.
                        editingMedia = null
                    }
                )
            }
        }

        // Trims a video that exceeded the allowed duration
        trimmingMedia?.let { media ->
            Box(modifier = Modifier.fillMaxSize().background(Color.Black).zIndex(10f)) {
                // The third argument passes the duration limit, in milliseconds, to the editor.
                // Saving goes through the same call as an ordinary video edit.
                VideoEditorScreen(
                    media.uri,
                    { trimmingMedia = null },
                    { editedUri, edits ->
                        viewModel.saveEditedVideo(media, editedUri, edits, selectedMedia)
                        // Clearing trimmingMedia removes this overlay. trimMaxDuration keeps its
                        // value until the next trim sets it.
                        trimmingMedia = null
                    },
                    trimMaxDuration
                )
            }
        }

        // The three pickers differ only in their config and in the already selected items they
        // receive. The image and video pickers see only media of their own type.
        if (showMediaPicker) {
            MediaPickerBottomSheet(
                MediaPickerConfig(true, 10, true, true, true),
                selectedMedia,
                { showMediaPicker = false },
                { picked ->
                    viewModel.addMedia(picked)
                    // Each pick is added to the view model, and the sheet closes in the same
                    // callback.
                    showMediaPicker = false
                }
            )
        }

        if (showImagePicker) {
            MediaPickerBottomSheet(
                MediaPickerConfig(true, 10, true, false, true),
                selectedMedia.filter { it.type == MediaType.IMAGE },
                { showImagePicker = false },
                { picked ->
                    viewModel.addMedia(picked)
                    showImagePicker = false
                }
            )
        }

        if (showVideoPicker) {
            MediaPickerBottomSheet(
                MediaPickerConfig(false, 1, false, true, true),
                selectedMedia.filter { it.type == MediaType.VIDEO },
                { showVideoPicker = false },
                { picked ->
                    viewModel.addMedia(picked)
                    showVideoPicker = false
                }
            )
        }

        if (showGoLiveSheet) {
            GoLiveFormatSheet(
                { format ->
                    showGoLiveSheet = false
                    // The sheet is hidden before goLive runs. On success the app navigates to the
                    // livestream route with the returned room id; on failure the message shows as
                    // a short toast.
                    viewModel.goLive(
                        title, content, format.isPanel,
                        { roomId -> navigator.navigate("livestream/$roomId") },
                        { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
                    )
                },
                { showGoLiveSheet = false }
            )
        }

        if (showCommunitySelector) {
            // The error is reduced to a flag for the sheet. Selecting a community stores it in the
            // view model and closes the sheet.
            FeedCommunitySelectorBottomSheet(
                availableCommunities,
                isLoadingCommunities,
                communitiesError != null,
                currentUser,
                { community ->
                    viewModel.selectCommunity(community)
                    showCommunitySelector = false
                },
                { showCommunitySelector = false }
            )
        }

        if (showAudioDiscussionSheet) {
            // The messages are resolved here because the schedule callback runs outside
            // composition, where stringResource cannot be called.
            val scheduledMessage = stringResource(R.string.discussion_sheet_scheduled)
            val scheduleFailedMessage = stringResource(R.string.discussion_sheet_schedule_failed)
            DiscussionBottomSheet(
                DiscussionType.AUDIO,
                title,
                content,
                currentUser?.full_name,
                selectedCommunity?.community,
                canGoLive,
                { showCommunitySelector = true },
                // Start now: the room is created from the draft by the audio room route.
                { draft ->
                    showAudioDiscussionSheet = false
                    // Start now closes the sheet before navigating to the route built from the
                    // draft.
                    navigator.navigate(RoomRoutes.cylaRaUrl(draft))
                },
                { draft, schedule ->
                    viewModel.scheduleDiscussion(draft, schedule) { success ->
                        Toast.makeText(context, if (success) scheduledMessage else scheduleFailedMessage, Toast.LENGTH_SHORT).show()
                        // Only a successful schedule closes the sheet and leaves the composer.
                        // After a failure the toast shows and the sheet stays open for another
                        // try.
                        if (success) {
                            showAudioDiscussionSheet = false
                            navigator.popBackStack()
                        }
                    }
                },
                { showAudioDiscussionSheet = false }
            )
        }

        if (showVideoDiscussionSheet) {
            val scheduledMessage = stringResource(R.string.discussion_sheet_scheduled)
            val scheduleFailedMessage = stringResource(R.string.discussion_sheet_schedule_failed)
            // Same flow as the audio sheet, with the video type. Both sheets open the shared
            // community selector when asked.
            DiscussionBottomSheet(
                DiscussionType.VIDEO,
                title,
                content,
                currentUser?.full_name,
                selectedCommunity?.community,
                canGoLive,
                { showCommunitySelector = true },
                { draft -> showVideoDiscussionSheet = false; navigator.navigate(RoomRoutes.cylaRaUrl(draft)) },
                { draft, schedule ->
                    viewModel.scheduleDiscussion(draft, schedule) { success ->
                        Toast.makeText(context, if (success) scheduledMessage else scheduleFailedMessage, Toast.LENGTH_SHORT).show()
                        if (success) {
                            showVideoDiscussionSheet = false
                            navigator.popBackStack()
                        }
                    }
                },
                { showVideoDiscussionSheet = false }
            )
        }

        if (showAiSheet) {
            // The state is created only while the AI sheet is shown, so each opening starts fresh.
            // skipPartiallyExpanded makes the sheet open fully expanded.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ModalBottomSheet(onDismissRequest = { showAiSheet = false }, sheetState = sheetState) {
                AIComposeSheet(
                    content,
                    selectedCommunity?.community?.id,
                    { generated ->
                        viewModel.applyGeneratedContent(generated)
                        showAiSheet = false
                    },
                    { showAiSheet = false }
                )
            }
        }
    }
}
