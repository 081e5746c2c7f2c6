/*
 * Renders the assistant chat screen: a top bar, a body chosen by the view model's UI state
 * (spinner, starter cards, message list or error text), a message input that also records voice
 * notes, and overlays for a long-press message menu, an AI consent sheet and a voice call dialog.
 * ChatContent holds the screen-local state (voice recording, the context-menu target, consent
 * prompting) in remembered Compose state and forwards user actions to ChatViewModel. It also
 * collects the view model's one-off events, which it turns into toasts, navigation or an image
 * share. Every action that reaches the assistant first checks AI consent and raises the consent
 * sheet instead when it is missing. handleVibeCheckShare renders a card to a PNG in the cache
 * directory and hands it to the system share chooser through a FileProvider URI.
 */
package live.vync.features.chat.components

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.rounded.SubdirectoryArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import app.voice.VoiceRecorder
import app.cover.VyncIconButton
import app.cover.VyncTopAppBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.features.chat.models.ChatMessage
import live.vync.features.chat.viewmodel.ChatEvent
import live.vync.features.chat.viewmodel.ChatUiState
import live.vync.features.chat.viewmodel.ChatViewModel
import live.vync.features.chat.viewmodel.Content
import live.vync.features.chat.viewmodel.DraftDiscarded
import live.vync.features.chat.viewmodel.DraftPosted
import live.vync.features.chat.viewmodel.Error
import live.vync.features.chat.viewmodel.PostContent
import live.vync.features.chat.viewmodel.ShareVibeCheck
import live.vync.features.chat.viewmodel.ShowError
import live.vync.features.chat.voice.VoiceCallScreen
import live.vync.features.messaging.components.molecules.MessageContextMenu
import live.vync.features.messaging.components.organisms.MessageInput
import live.vync.features.messaging.components.organisms.VoiceRecordingUiState
import live.vync.features.settings.viewmodel.PrivacyViewModel
import java.io.File
import java.io.FileOutputStream

/**
 * Public avatar wrapper that passes the size and modifier unchanged to AiOrbitKiteMark, so callers
 * need not depend on that composable directly.
 */
@Composable
fun AIChatAssistantAvatar(size: Dp, modifier: Modifier = Modifier) {
    AiOrbitKiteMark(size, modifier)
}

@Composable
private fun AIChatEmptyState(
    hasHistory: Boolean,
    onPromptSelected: (String) -> Unit,
    onOpenConversation: () -> Unit,
) {
    // Starter screen shown when the active conversation has no messages: an avatar that scales in,
    // a greeting, and a two-column grid of starter cards.
    val haptic = LocalHapticFeedback.current
    // Starts false so the first frame draws the avatar at half scale; the LaunchedEffect below
    // flips it once and the spring animates the avatar up to full size.
    var showContent by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        targetValue = if (showContent) 1f else 0.5f,
        animationSpec = spring(dampingRatio = 0.8f, stiffness = 300f),
        label = "avatarScale"
    )
    // Keyed on Unit, so it runs once per entry into composition; the pop-in animation does not
    // replay on recomposition.
    LaunchedEffect(Unit) { showContent = true }

    // Four cards, each built from an icon, a title string and a subtitle string; the title is also
    // the prompt text sent when the card is tapped.
    val starterCards = listOf(
        StarterCard(
            Icons.Default.BarChart,
            stringResource(R.string.assistant_suggestion_vibe_check),
            stringResource(R.string.assistant_starter_vibe_check_subtitle)
        ),
        StarterCard(
            Icons.Default.Edit,
            stringResource(R.string.assistant_suggestion_write_post),
            stringResource(R.string.assistant_starter_write_post_subtitle)
        ),
        StarterCard(
            Icons.Default.Lightbulb,
            stringResource(R.string.assistant_suggestion_post_ideas),
            stringResource(R.string.assistant_starter_post_ideas_subtitle)
        ),
        StarterCard(
            Icons.Default.LocalFireDepartment,
            stringResource(R.string.assistant_suggestion_engagement),
            stringResource(R.string.assistant_starter_engagement_subtitle)
        ),
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        AIChatAssistantAvatar(size = 64.dp, modifier = Modifier.scale(scale))
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.assistant_welcome_greeting),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = stringResource(R.string.assistant_welcome_subtitle),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(28.dp))

        // chunked(2) turns the four cards into two rows of two; with an odd count the last row
        // would hold one card, and its weight(1f) would stretch it across the whole row.
        starterCards.chunked(2).forEach { rowCards ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                rowCards.forEach { starterCard ->
                    StarterCardView(
                        card = starterCard,
                        onClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            if (hasHistory) {
                                // With hasHistory true the card's title is forwarded as a prompt;
                                // ChatContent passes AI consent as hasHistory, so without consent
                                // the tap takes the other branch and opens the consent sheet.
                                onPromptSelected(starterCard.title)
                            } else {
                                onOpenConversation()
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

// ==================== Entry point ====================

@Composable
fun ChatContent(
    state: ChatUiState,
    viewModel: ChatViewModel,
    privacyViewModel: PrivacyViewModel = hiltViewModel(),
    onNewChatClick: (() -> Unit)? = null,
    onToggleDropdown: (() -> Unit)? = null,
    onNavigateBack: (() -> Unit)? = null,
    onNavigateToPost: ((String) -> Unit)? = null,
    modifier: Modifier = Modifier,
    bottomInset: Dp = 0.dp,
    isStandalone: Boolean = true,
) {
    // Consent is read from PrivacyViewModel as state, so granting it in the consent sheet
    // recomposes the screen and every consent check below sees the new value.
    val hasAIConsent by privacyViewModel.aiConsentState.collectAsState()
    // Setting this to true is the only way the consent sheet opens; each sheet callback sets it
    // back to false.
    var hasAskedForConsent by remember { mutableStateOf(false) }
    // Boolean flag from the view model; when false, no voice-call action is passed to the input.
    val remoteConfig by viewModel.remoteConfig.collectAsState()
    var showVoiceCall by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    val linkCopiedMessage = stringResource(R.string.link_copied)
    val scope = rememberCoroutineScope()

    // Keyed on the application context, so the recorder outlives configuration changes that swap
    // the activity context and is not tied to a short-lived activity.
    val voiceRecorder = remember(context.applicationContext) { VoiceRecorder(context.applicationContext) }
    // The MutableState object itself is kept so it can be passed to the metering job, which writes
    // levels into it; voiceState below reads and writes the same holder.
    val voiceStateHolder = remember { mutableStateOf(VoiceRecordingUiState()) }
    var voiceState by voiceStateHolder
    // Handle to the single metering coroutine; it is cancelled whenever recording stops, resets or
    // the screen leaves composition.
    var recordingJob by remember { mutableStateOf<Job?>(null) }
    // Snapshot list of level samples filled by the metering job; it is cleared when a recording
    // starts and on every reset.
    val waveformSamples = remember { mutableStateListOf<Int>() }
    // Set only by requestVoiceRecording, so the permission result starts a recording only when the
    // mic button asked for it.
    var pendingPermissionRequest by remember { mutableStateOf(false) }
    var contextMenuMessage by remember { mutableStateOf<ChatMessage?>(null) }
    // Window-space bounds of the long-pressed bubble, in pixels; they place the context menu next
    // to the message.
    var contextMenuBounds by remember { mutableStateOf(Rect.Zero) }

    // Strings are resolved here during composition because the event collector, the share helper
    // and the click lambdas run outside it and cannot call stringResource.
    val ghostWriterPostedMessage = stringResource(R.string.ghost_writer_posted_success)
    val ghostWriterDiscardedMessage = stringResource(R.string.ghost_writer_draft_discarded)
    val micPermissionRequiredMessage = stringResource(R.string.ai_chat_mic_permission_required)
    val unableToRecordMessage = stringResource(R.string.ai_chat_unable_to_record)
    val recordingTooShortMessage = stringResource(R.string.ai_chat_recording_too_short)
    val shareFailedMessage = stringResource(R.string.share_failed)

    // Clears local recording UI state only; it does not stop the recorder, so callers that abandon
    // a recording call voiceRecorder.stop before it.
    fun resetVoiceState() {
        recordingJob?.cancel()
        recordingJob = null
        waveformSamples.clear()
        voiceState = VoiceRecordingUiState()
    }

    // Any earlier metering job is cancelled so that only one job appends samples; the job samples
    // the recorder's level into the waveform while the recording lasts.
    fun startVoiceMetering() {
        recordingJob?.cancel()
        recordingJob = voiceRecorder.meterVoiceLevels(scope, voiceStateHolder, waveformSamples)
    }

    // The permission is checked again here rather than trusted from the caller, because this also
    // runs from the permission callback, which may report a denial.
    fun startRecording() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            // A false return from start() means nothing is recording, so the UI is reset instead
            // of showing a recording state with no audio behind it.
            if (!voiceRecorder.start()) {
                Toast.makeText(context, unableToRecordMessage, Toast.LENGTH_SHORT).show()
                resetVoiceState()
                return
            }
            // Old samples are dropped before the state flips to recording so the waveform starts
            // empty for this take.
            waveformSamples.clear()
            voiceState = VoiceRecordingUiState(isRecording = true, isLocked = false)
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            startVoiceMetering()
            return
        }
        // Reached when the permission is still missing, for example after the user denies it in
        // the system dialog.
        Toast.makeText(context, micPermissionRequiredMessage, Toast.LENGTH_SHORT).show()
        resetVoiceState()
    }

    // Shared by the input's stop and send actions; the isRecording guard makes a second call after
    // the state has been reset a no-op.
    fun finishVoiceRecording() {
        if (!voiceState.isRecording) return
        // stop(true) ends the take and may return null; the UI is reset right after, whatever the
        // result.
        val recording = voiceRecorder.stop(true)
        resetVoiceState()
        if (recording != null) {
            val durationMs = recording.durationMillis
            // Recordings shorter than 350 ms are discarded
            if (durationMs >= 350L) {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                // The duration goes out in seconds as a Double, for example 1500 ms becomes 1.5
                // and 350 ms becomes 0.35.
                viewModel.sendAudioMessage(Uri.fromFile(recording.file).toString(), durationMs / 1000.0)
                return
            }
        }
        // Reached for a short take or a null result; the file delete is wrapped in runCatching so
        // a failed delete does not throw, and the same short-recording toast is shown in both
        // cases.
        runCatching { recording?.file?.delete() }
        Toast.makeText(context, recordingTooShortMessage, Toast.LENGTH_SHORT).show()
    }

    // Keyed on Unit, so one collector runs for the whole time the screen is in composition;
    // handleVibeCheckShare suspends, so later events wait until a share has finished.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is ShareVibeCheck ->
                    handleVibeCheckShare(context, event.data, shareFailedMessage)
                is DraftPosted ->
                    Toast.makeText(context, ghostWriterPostedMessage, Toast.LENGTH_SHORT).show()
                is PostContent -> onNavigateToPost?.invoke(event.content)
                is DraftDiscarded ->
                    Toast.makeText(context, ghostWriterDiscardedMessage, Toast.LENGTH_SHORT).show()
                is ShowError -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        }
    }

    // The granted flag from the result is ignored; startRecording checks the permission itself and
    // shows the denial toast.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
        // Start only if the request came from the mic button; startRecording reports a denial itself
        if (pendingPermissionRequest) {
            pendingPermissionRequest = false
            startRecording()
        }
    }

    // Entry point from the mic button; if the permission is already granted it records at once,
    // otherwise it marks the request as pending and opens the system permission dialog.
    fun requestVoiceRecording() {
        // Ignores a press while a take is in progress so a second start cannot run against the
        // active recorder.
        if (voiceState.isRecording) return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            startRecording()
            return
        }
        pendingPermissionRequest = true
        permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
    }

    // When the screen leaves composition, metering stops and the recorder is stopped with false,
    // so no recording is left running without a screen to finish it.
    DisposableEffect(Unit) {
        onDispose {
            recordingJob?.cancel()
            voiceRecorder.stop(false)
        }
    }

    // Non-content states count as zero messages and not typing, so a change from Loading to
    // Content also runs the scroll effect.
    val itemCount = (state as? Content)?.messages?.size ?: 0
    val isTyping = (state as? Content)?.isTyping ?: false
    // Reruns only when the message count or the typing flag changes; edits to a message that keep
    // the count the same do not scroll the list.
    LaunchedEffect(itemCount, isTyping) {
        // The list is reversed, so the newest entry is at index 0
        listState.animateScrollToItem(0)
    }

    // Runs on every new state; it creates a conversation only when content has loaded with no
    // active conversation and no conversations at all.
    LaunchedEffect(state) {
        if (state is Content && state.activeConversationId == null && state.conversations.isEmpty()) {
            viewModel.createConversation()
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            val topBarTitle = stringResource(R.string.ai_chat_title)

            // Status-bar insets are applied only in standalone mode; embedded use passes zero
            // insets so the top bar adds no status-bar padding.
            val topInset = if (isStandalone) {
                WindowInsets.statusBars
            } else {
                WindowInsets(0, 0, 0, 0)
            }

            VyncTopAppBar(
                topBarTitle,
                onNavigateBack,
                windowInsets = topInset,
                actions = {
                    if (onToggleDropdown != null) {
                        // Each action button is shown only when its callback is supplied; with a
                        // null callback the button is left out rather than shown disabled.
                        VyncIconButton(
                            label = stringResource(R.string.ai_chat_menu_cd),
                            onClick = onToggleDropdown,
                            icon = Icons.Default.History
                        )
                    }
                    if (onNewChatClick != null) {
                        VyncIconButton(
                            label = stringResource(R.string.ai_chat_close_cd),
                            onClick = onNewChatClick,
                            icon = Icons.Default.Close
                        )
                    }
                },
            )

            // weight(1f) gives the body all height left between the top bar and the input, so the
            // input stays at the bottom.
            Box(modifier = Modifier.weight(1f)) {
                when (state) {
                    is ChatUiState.Loading -> {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                    is Content -> {
                        // An empty message list in a loaded conversation shows the starter screen
                        // rather than an empty list.
                        if (state.messages.isEmpty()) {
                            AIChatEmptyState(
                                hasHistory = hasAIConsent,
                                onPromptSelected = { prompt ->
                                    if (hasAIConsent) {
                                        viewModel.sendMessage(prompt)
                                    } else {
                                        hasAskedForConsent = true
                                    }
                                },
                                onOpenConversation = { hasAskedForConsent = true }
                            )
                        } else {
                            val draftShorterPrompt = stringResource(R.string.assistant_draft_shorter_prompt)
                            // Shared by the follow-up suggestions and the make-shorter action: it
                            // sends the prompt when consent is present and otherwise opens the
                            // consent sheet.
                            val onPromptSelected: (String) -> Unit = { prompt ->
                                if (hasAIConsent) {
                                    viewModel.sendMessage(prompt)
                                } else {
                                    hasAskedForConsent = true
                                }
                            }
                            // Looked up once per composition so the typing row can show the latest
                            // thinking steps when there are any.
                            val thinking = state.findLatestActiveThinking()
                            // reverseLayout puts the first item at the bottom, so the typing row
                            // declared first sits under the newest message, and index 0 is where
                            // the scroll effect lands.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = listState,
                                contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
                                reverseLayout = true,
                            ) {
                                if (state.isTyping) {
                                    item(key = "loading") {
                                        // A thinking timeline is shown only when it has steps;
                                        // otherwise the plain typing indicator fills the slot.
                                        if (thinking != null && thinking.steps.isNotEmpty()) {
                                            AssistantTurnRow {
                                                ThinkingTimeline(thinking)
                                            }
                                        } else {
                                            TypingIndicator()
                                        }
                                    }
                                }

                                // The list is reversed so index 0 is the newest message; message
                                // ids are used as keys, and LazyColumn requires keys to be unique,
                                // so two messages with the same id would throw.
                                itemsIndexed(
                                    items = state.messages.asReversed(),
                                    key = { _, msg -> msg.id }
                                ) { index, message ->
                                    Column {
                                        // A long press stores the bubble bounds and the message,
                                        // which opens the overlay menu further down.
                                        ChatBubble(
                                            message = message,
                                            onLongPress = { bounds ->
                                                contextMenuBounds = bounds
                                                contextMenuMessage = message
                                            },
                                            onCopy = {
                                                Toast.makeText(
                                                    context,
                                                    linkCopiedMessage,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            },
                                            onPostDraft = { viewModel.postContent(message.content, message.id) },
                                            onDiscardDraft = { viewModel.discardDraft(message.id) },
                                            onMakeShorter = { onPromptSelected(draftShorterPrompt) },
                                        )
                                        // Follow-up chips appear only under the newest message,
                                        // only when the assistant is not typing and only when
                                        // there are suggestions.
                                        if (index == 0 && !state.isTyping && state.suggestions.isNotEmpty()) {
                                            FollowUpSuggestions(
                                                suggestions = state.suggestions,
                                                onSelect = onPromptSelected,
                                                modifier = Modifier.padding(horizontal = 16.dp)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is Error -> {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                text = state.message,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.padding(24.dp)
                            )
                        }
                    }
                }
            }

            // When remoteConfig is false the voice-call action is null, so MessageInput receives
            // no callback for it.
            val onVoiceCallClick: (() -> Unit)? = if (remoteConfig) {
                {
                    if (hasAIConsent) {
                        showVoiceCall = true
                    } else {
                        hasAskedForConsent = true
                    }
                }
            } else {
                null
            }

            // Attachments, stickers and typing status are passed as empty callbacks, so those
            // input actions do nothing on this screen.
            MessageInput(
                onSendMessage = { text, _, _ ->
                    if (hasAIConsent) {
                        viewModel.sendMessage(text)
                    } else {
                        hasAskedForConsent = true
                    }
                },
                onTypingChange = {},
                onAttach = {},
                onOpenStickerPicker = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = bottomInset),
                applyImePadding = isStandalone,
                onRecordStart = {
                    if (hasAIConsent) {
                        // Voice notes are also gated on consent; without it the sheet opens and no
                        // permission request is made.
                        requestVoiceRecording()
                    } else {
                        hasAskedForConsent = true
                    }
                },
                voiceState = voiceState,
                onRecordLock = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    voiceState = voiceState.copy(isLocked = true)
                },
                onRecordDelete = {
                    voiceRecorder.stop(false)
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    resetVoiceState()
                },
                onRecordCancel = {
                    voiceRecorder.stop(false)
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    resetVoiceState()
                },
                onRecordStop = { finishVoiceRecording() },
                onRecordSend = { finishVoiceRecording() },
                onTalkToAi = onVoiceCallClick,
            )
        }

        // The overlay exists only while a message is selected; every action in it clears the
        // selection, which removes the overlay.
        if (contextMenuMessage != null) {
            val message = contextMenuMessage!!
            val isUser = message.role == "user"
            val density = LocalDensity.current
            // Container height in pixels converted to dp, so it can be compared with the bubble
            // bounds, which are also converted to dp.
            val screenHeight = with(density) { LocalWindowInfo.current.containerSize.height.toDp() }
            // Open the menu above the message when it sits in the lower part of the screen
            val showAbove = with(density) { contextMenuBounds.bottom.toDp() } > screenHeight * 0.7f
            // Example: with an 800 dp container, a bubble whose bottom is at 600 dp is past 560 dp
            // (70 percent), so the menu opens above it with its bottom edge at top minus 8 dp.
            val menuTop = if (showAbove) {
                with(density) { contextMenuBounds.top.toDp() } - 8.dp
            } else {
                with(density) { contextMenuBounds.bottom.toDp() } + 8.dp
            }
            // For assistant messages the menu starts at the bubble's left edge; user menus are
            // aligned to the end instead and use a fixed end padding.
            val menuX = if (isUser) {
                with(density) { contextMenuBounds.right.toDp() } - 250.dp
            } else {
                with(density) { contextMenuBounds.left.toDp() }
            }

            // Full-screen scrim; tapping anywhere outside the menu clears the selection and closes
            // it. A null indication means the tap shows no ripple.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.45f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { contextMenuMessage = null }
            ) {
                // Regenerate is offered only for assistant messages; passing null for user
                // messages leaves the action out of the menu.
                val onRegenerate: (() -> Unit)? = if (!isUser) {
                    {
                        viewModel.resendFromMessage(message.id)
                        contextMenuMessage = null
                    }
                } else {
                    null
                }
                // Above: bottom-aligned with bottom padding of screen height minus menuTop, for
                // example 800 - 542 = 258 dp, so the menu's bottom edge sits at menuTop. Below:
                // top-aligned with menuTop as top padding.
                val topPadding = if (showAbove) 0.dp else menuTop
                val bottomPadding = if (showAbove) screenHeight - menuTop else 0.dp
                MessageContextMenu(
                    isUser,
                    false,
                    {},
                    {},
                    {
                        // The copy action places the message text on the clipboard with no label,
                        // shows a toast and closes the menu.
                        val clipboard = context.getSystemService(ClipboardManager::class.java)
                        clipboard?.setPrimaryClip(ClipData.newPlainText(null, message.content))
                        Toast.makeText(context, linkCopiedMessage, Toast.LENGTH_SHORT).show()
                        contextMenuMessage = null
                    },
                    { contextMenuMessage = null },
                    { contextMenuMessage = null },
                    Modifier
                        .padding(
                            start = if (!isUser) menuX.coerceAtLeast(16.dp) else 0.dp,
                            top = topPadding,
                            end = if (isUser) 16.dp else 4.dp,
                            bottom = bottomPadding,
                        )
                        .then(
                            when {
                                showAbove && isUser -> Modifier.align(Alignment.BottomEnd)
                                showAbove && !isUser -> Modifier.align(Alignment.BottomStart)
                                !showAbove && isUser -> Modifier.align(Alignment.TopEnd)
                                else -> Modifier.align(Alignment.TopStart)
                            }
                        ),
                    onRegenerate,
                    showReply = false,
                    canDelete = false,
                )
            }
        }
    }

    // Drawn after the main Box, so the consent sheet appears over the chat; granting consent does
    // not replay the action that opened it.
    if (hasAskedForConsent) {
        AITbirdPartyConsentSettingsSheet(
            {
                // The first callback grants consent and closes the sheet; the other two only close
                // it.
                privacyViewModel.grantAiConsent()
                hasAskedForConsent = false
            },
            { hasAskedForConsent = false },
            { hasAskedForConsent = false },
        )
    }

    // The dialog opts out of the platform's default width so the call screen can size itself;
    // dismissing it or ending the call both clear the flag.
    if (showVoiceCall) {
        Dialog(
            onDismissRequest = { showVoiceCall = false },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            VoiceCallScreen(
                conversationId = (state as? Content)?.activeConversationId,
                onEndCall = { showVoiceCall = false },
            )
        }
    }
}

// ==================== Sub-composables ====================

@Composable
private fun FollowUpSuggestions(
    suggestions: List<String>,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // One tappable chip per suggestion in a start-aligned column; a tap gives haptic feedback and
    // hands the exact suggestion text to onSelect.
    val haptic = LocalHapticFeedback.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        suggestions.forEach { suggestion ->
            Surface(
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onSelect(suggestion)
                },
                shape = RoundedCornerShape(14.dp),
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.06f),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.22f)),
            ) {
                Row(
                    modifier = Modifier.padding(start = 10.dp, end = 12.dp, top = 8.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Rounded.SubdirectoryArrowRight,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.size(14.dp),
                    )
                    // Long suggestions are cut to two lines with an ellipsis so one chip cannot
                    // grow too tall.
                    Text(
                        text = suggestion,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 13.sp,
                        lineHeight = 17.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/**
 * One starter card: a round icon badge, a bold title and a subtitle in a clickable surface. The
 * caller's modifier carries the weight and height that make the cards in a row equal.
 */
@Composable
private fun StarterCardView(
    card: StarterCard,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)),
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The badge and the icon use a fixed white from AppColors instead of a theme color, so
            // they look the same in either theme.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(AppColors.White.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = card.icon,
                    contentDescription = null,
                    tint = AppColors.White,
                    modifier = Modifier.size(16.dp)
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = card.title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 18.sp
            )
            Spacer(modifier = Modifier.height(3.dp))
            Text(
                text = card.subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
        }
    }
}

// ==================== Share helpers ====================

private suspend fun handleVibeCheckShare(
    context: Context,
    data: VibeCheckData,
    shareFailedMessage: String,
) {
    // Any exception thrown while preparing, writing or launching the share is caught below, logged
    // and shown as the share-failed toast.
    try {
        // The folder under cacheDir must be covered by the FileProvider paths configuration, or
        // getUriForFile below throws.
        val shareDir = File(context.cacheDir, "shared_vibes")
        // Drop earlier shared images before writing a new one
        if (shareDir.exists()) {
            // Files from earlier shares are deleted first, so the folder holds at most the image
            // written by this call.
            shareDir.listFiles()?.forEach { it.delete() }
        } else {
            shareDir.mkdirs()
        }

        // The share card is captured on the main dispatcher; a null bitmap means it could not be
        // rendered.
        val bitmap = withContext(Dispatchers.Main) {
            captureShareCard(context, data)
        }

        if (bitmap == null) {
            Toast.makeText(context, shareFailedMessage, Toast.LENGTH_SHORT).show()
            return
        }

        // The timestamp in the name gives each share a new file name rather than reusing the
        // previous one.
        val file = File(shareDir, "vibe_check_${System.currentTimeMillis()}.png")
        // use closes the stream even if compress throws; the bitmap is recycled only after it has
        // been written.
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        bitmap.recycle()

        // The authority string is built from the package name and must match the provider
        // authority declared in the manifest.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)

        // A single-image send intent; the text extra adds a fixed caption next to the image.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, "Check out my Vibe Check on Sparkle! 🎯\nhttps://sparkle.example")
            // The read-grant flag lets the app chosen in the chooser open the content URI without
            // file access of its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The chooser title comes from resources; startActivity throws if no activity can handle
        // the intent, and the catch below handles that.
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_title)))
    } catch (e: Exception) {
        Log.e("VibeCheckShare", "Failed to share vibe check", e)
        Toast.makeText(context, shareFailedMessage, Toast.LENGTH_SHORT).show()
    }
}
