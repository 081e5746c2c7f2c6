/*
 * Renders the chat composer: a mention-aware text field, attach and sticker trays, a reply
 * preview, an error banner, and one round button. That button sends text, stops a locked voice
 * recording, calls onTalkToAi, or works as a hold-to-record mic. MessageInput owns the draft text,
 * both tray flags, the sticker tab and the drag offsets. The caller owns messages, media selection
 * and recording progress, which it must feed back through voiceState after the onRecord callbacks
 * fire. Text leaves through onSendMessage and onReplyChange, drafts arrive through replyText, and
 * resets arrive through clearSignal. The private replyPreview and VoiceRecordingPill composables
 * draw parts of MessageInput's state.
 */
package live.vync.features.messaging.components.organisms

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import live.social.R
import live.vync.core.di.DeviceSettingsEntryPoint
import live.vync.core.media.MediaFile
import live.vync.core.mentions.ui.MentionTextField
import live.vync.core.settings.DeviceSettingsStore
import live.vync.core.settings.DeviceSettingRemoval
import live.vync.features.messaging.components.atoms.extractUrl
import live.vync.features.mentions.MentionFetcher
import live.vync.features.messaging.mention.EmptyMentionSuggester
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageType
import live.vync.features.messaging.stickers.StickerPicker

/**
 * Stateful composer whose local state covers only the draft text, tray flags, sticker tab and drag
 * offsets; everything else, including recording progress, comes from parameters. The button and
 * pill therefore change only after the caller updates voiceState in response to onRecordStart,
 * onRecordLock, onRecordCancel, onRecordSend or onRecordStop. When onTalkToAi is non-null, the
 * round button stops being a hold-to-record mic and becomes a tap target for that callback.
 */
@Composable
fun MessageInput(
    onSendMessage: (String, MessageType, Map<String, JsonElement>?) -> Unit,
    onTypingChange: (Boolean) -> Unit,
    onAttach: () -> Unit,
    onOpenStickerPicker: () -> Unit,
    onMedia: ((List<Uri>) -> Unit)? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showError: Boolean = false,
    errorText: String? = null,
    errorHighlighted: Boolean = false,
    attachments: List<AttachmentAction> = AttachmentAction.entries.toList(),
    voiceEnabled: Boolean = true,
    blockLinks: Boolean = false,
    mentions: MentionFetcher = EmptyMentionSuggester.INSTANCE,
    showAttachButton: Boolean = true,
    showEmojiButton: Boolean = true,
    reply: Message? = null,
    onCancelReply: () -> Unit = {},
    replyText: String? = null,
    onReplyChange: (String) -> Unit = {},
    clearSignal: Int = 0,
    applyImePadding: Boolean = true,
    onAttachmentSelected: (AttachmentAction) -> Unit = { onAttach() },
    mediaItems: List<MediaFile> = emptyList(),
    selectedMedia: Set<Long> = emptySet(),
    onMediaSelected: () -> Unit = {},
    onMediaRemoved: (MediaFile) -> Unit = {},
    onMediaToggled: (MediaFile) -> Unit = {},
    durations: List<Long> = emptyList(),
    mediaLoading: Boolean = false,
    onMediaSend: () -> Unit = {},
    onMediaClear: () -> Unit = {},
    onOpenGallery: () -> Unit = {},
    maxMediaSelection: Int = 6,
    hasMediaPermission: Boolean = false,
    onRequestMediaPermission: () -> Unit = {},
    externalStickerPicker: Boolean = false,
    stickersEnabled: Boolean = true,
    stickerPicker: StickerPicker = StickerPicker.FACES,
    onStickerSelected: (StickerPicker) -> Unit = {},
    onGifSearch: (String) -> Unit = {},
    onStickerSearch: (String) -> Unit = {},
    onTrayToggle: () -> Unit = {},
    voiceState: VoiceRecordingUiState = VoiceRecordingUiState(),
    onRecordStart: () -> Unit = {},
    onRecordLock: () -> Unit = {},
    onRecordCancel: () -> Unit = {},
    onRecordDelete: () -> Unit = {},
    onRecordSend: () -> Unit = {},
    onRecordStop: () -> Unit = {},
    onTalkToAi: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // The settings store is resolved through a Hilt entry point only when the application context
    // is a Hilt component manager; otherwise it is null and the enter-key setting keeps its
    // default. Keying on context means the lookup runs once per context rather than on every
    // recomposition.
    val store: DeviceSettingsStore? = remember(context) {
        val applicationContext = context.applicationContext
        if (applicationContext is GeneratedComponentManager<*>) {
            EntryPointAccessors.fromApplication(applicationContext, DeviceSettingsEntryPoint::class.java)
                .deviceSettingsStore()
        } else {
            null
        }
    }
    // Without a store, a MutableStateFlow fixed at DEFAULT is collected instead, so enterKeyAction
    // stays DEFAULT and the keyboard keeps ImeAction.Default. remember(store) keeps the same flow
    // instance across recompositions, so the collector is not restarted.
    val enterKeyActionFlow: Flow<DeviceSettingRemoval> = remember(store) {
        store?.chatEnterKey ?: MutableStateFlow(DeviceSettingRemoval.DEFAULT)
    }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // DEFAULT is used until the first value arrives.
    val enterKeyAction by enterKeyActionFlow.collectAsStateWithLifecycle(DeviceSettingRemoval.DEFAULT)
    var text by remember { mutableStateOf("") }
    // The two trays are kept exclusive: each path below that opens one tray also closes the other.
    var attachTrayOpen by remember { mutableStateOf(false) }
    var stickerTrayOpen by remember { mutableStateOf(false) }
    // The tab is recreated whenever stickersEnabled changes: stickers when they are allowed, GIFs
    // otherwise, so the tray starts on a tab that is permitted.
    var trayTab by remember(stickersEnabled) {
        mutableStateOf(if (stickersEnabled) ChatStickerTrayState.STICKERS else ChatStickerTrayState.GIF)
    }
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Used to put focus back in the field when the sticker tray is closed from the emoji button.
    val fieldFocusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    // These are the finger offsets of the current record gesture, in pixels. The gesture stores
    // only values at or below zero, so only left and upward movement is tracked.
    var dragOffsetX by remember { mutableFloatStateOf(0f) }
    var dragOffsetY by remember { mutableFloatStateOf(0f) }

    // Apply an incoming draft unless the user has typed something else since the last one.
    var appliedReplyText by remember { mutableStateOf(replyText) }
    // Worked cases: if appliedReplyText is "hi" and text is still "hi", a new draft "hello"
    // replaces it; if the user changed text to "hey", the text is kept. A null draft never touches
    // text, but appliedReplyText is still updated. A later draft is then compared against null and
    // applies only to an empty field.
    LaunchedEffect(replyText) {
        if (replyText != null && (text.isEmpty() || text == appliedReplyText)) {
            text = replyText
        }
        appliedReplyText = replyText
    }
    // rememberUpdatedState lets the single long-lived collector below call the newest
    // onReplyChange without restarting when the caller passes a new lambda.
    val currentOnReplyChange by rememberUpdatedState(onReplyChange)
    // snapshotFlow emits the current text immediately and then on each distinct change. The caller
    // therefore also receives the initial empty string and every draft or clear applied by the
    // effects around it.
    LaunchedEffect(Unit) {
        snapshotFlow { text }.collect { currentOnReplyChange(it) }
    }
    // A changed clear signal empties the field.
    var appliedClearSignal by remember { mutableIntStateOf(clearSignal) }
    // appliedClearSignal starts at the first clearSignal, so the initial composition does not wipe
    // the field. Any later different value, not just a larger one, clears the text once.
    LaunchedEffect(clearSignal) {
        if (clearSignal != appliedClearSignal) {
            appliedClearSignal = clearSignal
            text = ""
        }
    }

    // Whitespace-only text counts as empty for sending and for picking the icon. The hint checks
    // the untrimmed text, so a field of spaces shows neither the hint nor a usable send.
    val hasText = text.trim().isNotEmpty()
    // Link blocking applies only when blockLinks is set and extractUrl finds a URL in the draft.
    // It then disables sending and shows the notice above the field.
    val linkBlocked = blockLinks && extractUrl(text) != null
    val canSend = hasText && enabled && !linkBlocked
    // The send icon shows whenever there is text. It also shows on an empty field when voice is
    // off, in which case it is drawn at half alpha because canSend is false.
    val showSendIcon = hasText || !voiceEnabled
    val recording = voiceState.isRecording
    val hasTalkToAi = onTalkToAi != null
    // The pointer-input coroutine is keyed only on enabled and canSend. It reads voiceState and
    // the record callbacks through these holders so it sees current values rather than those
    // captured when it started.
    val currentVoiceState by rememberUpdatedState(voiceState)
    val currentOnRecordStart by rememberUpdatedState(onRecordStart)
    val currentOnRecordLock by rememberUpdatedState(onRecordLock)
    val currentOnRecordCancel by rememberUpdatedState(onRecordCancel)
    val currentOnRecordSend by rememberUpdatedState(onRecordSend)
    // Both thresholds are in pixels because positionChange reports pixel deltas. Progress is the
    // share of the threshold dragged so far, clamped to 0..1: a dragOffsetX of -45 gives a
    // cancelProgress of 0.5, and a zero offset gives 0.
    val cancelThreshold = 90f
    val lockThreshold = 90f
    val cancelProgress = (-dragOffsetX / cancelThreshold).coerceIn(0f, 1f)
    val lockProgress = (-dragOffsetY / lockThreshold).coerceIn(0f, 1f)
    // The mic grows to 1.08 while held and unlocked, settles at 1.03 once locked, and returns to 1
    // otherwise. animateFloatAsState eases between these targets over 180 ms.
    val micScaleTarget = if (recording && !voiceState.isLocked) {
        1.08f
    } else if (recording && voiceState.isLocked) {
        1.03f
    } else {
        1f
    }
    val micScale by animateFloatAsState(micScaleTarget, tween(180), label = "micScale")

    // A fully transparent surface with no elevation, so only the children draw backgrounds.
    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.surface.copy(alpha = 0f),
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        // union takes the larger inset on each side, so the bottom padding follows the keyboard
        // while it is open and the navigation bar otherwise. With applyImePadding false, no inset
        // padding is added here.
        Column(
            modifier = Modifier.then(
                if (applyImePadding) {
                    Modifier.windowInsetsPadding(WindowInsets.ime.union(WindowInsets.navigationBars))
                } else {
                    Modifier
                }
            )
        ) {
            // An error replaces the whole composer with a locked banner, so no field, trays or
            // reply preview are shown. errorHighlighted switches the banner between
            // error-container colors and neutral surface-variant colors.
            if (showError) {
                val containerColor = if (errorHighlighted) {
                    MaterialTheme.colorScheme.errorContainer
                } else {
                    MaterialTheme.colorScheme.surfaceVariant
                }
                val onContainerColor = if (errorHighlighted) {
                    MaterialTheme.colorScheme.onErrorContainer
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                        .clip(RoundedCornerShape(26.dp))
                        .background(containerColor)
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Filled.Lock,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = onContainerColor
                    )
                    // A null errorText falls back to the generic cannot-reply string.
                    Text(
                        text = errorText ?: stringResource(R.string.messaging_cannot_reply),
                        modifier = Modifier.padding(start = 8.dp),
                        color = onContainerColor,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            } else {
                // Shown above the field while the draft contains a URL and links are blocked. It
                // disappears as soon as extractUrl no longer finds one.
                if (linkBlocked) {
                    Text(
                        text = stringResource(R.string.chat_rules_links_blocked),
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // The reply preview hides during recording. reply?.let is needed because the
                // content stays composed during the exit animation, when reply may already be
                // null; in that case the preview animates out empty.
                AnimatedVisibility(
                    visible = reply != null && !recording,
                    enter = expandVertically(tween(220)) + fadeIn(),
                    exit = shrinkVertically(tween(180)) + fadeOut()
                ) {
                    reply?.let { replyPreview(it, onCancelReply) }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val fieldColor = MaterialTheme.colorScheme.surfaceVariant
                    val fieldBorderColor = MaterialTheme.colorScheme.outlineVariant
                    val contentColor = MaterialTheme.colorScheme.onSurface
                    val hintColor = MaterialTheme.colorScheme.onSurfaceVariant
                    // Button colors follow a priority order: sendable text or a locked recording
                    // uses primary, an unlocked recording uses error, and anything else is
                    // neutral. The content color below mirrors the same three cases.
                    val buttonColor = if (canSend || voiceState.isLocked) {
                        MaterialTheme.colorScheme.primary
                    } else if (recording) {
                        MaterialTheme.colorScheme.error.copy(alpha = 0.95f)
                    } else {
                        MaterialTheme.colorScheme.surfaceVariant
                    }
                    val buttonContentColor = if (canSend || voiceState.isLocked) {
                        Color.White
                    } else if (recording) {
                        MaterialTheme.colorScheme.onError
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    }

                    // Pill-shaped field container. Its content swaps between the text row and the
                    // recording pill whenever voiceState.isRecording changes.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = 52.dp)
                            .clip(RoundedCornerShape(26.dp))
                            .background(fieldColor)
                            .border(1.dp, fieldBorderColor, RoundedCornerShape(26.dp))
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        if (recording) {
                            // The drag progress values recolor the pill's slide hints as the
                            // finger nears a threshold. onRecordDelete goes to the pill's delete
                            // button, which the pill draws only once the recording is locked.
                            VoiceRecordingPill(
                                voiceState,
                                onRecordDelete,
                                cancelProgress,
                                lockProgress,
                                Modifier.fillMaxWidth()
                            )
                        } else {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Rotating the plus by 45 degrees while the attach tray is open
                                // turns it into a close mark, matching the content description
                                // switch below.
                                if (showAttachButton) {
                                    val plusRotation by animateFloatAsState(
                                        if (attachTrayOpen) 45f else 0f,
                                        tween(250, easing = FastOutSlowInEasing),
                                        label = "attachPlusRotation"
                                    )
                                    Box(
                                        modifier = Modifier
                                            .size(32.dp)
                                            .clip(CircleShape)
                                            .clickable(enabled = enabled) {
                                                // Closing just drops the tray. Opening hides the
                                                // keyboard and clears focus so the tray takes the
                                                // keyboard's place. It then closes the sticker tray
                                                // to keep the trays exclusive, and finally notifies
                                                // onMediaSelected.
                                                if (attachTrayOpen) {
                                                    attachTrayOpen = false
                                                } else {
                                                    keyboard?.hide()
                                                    focusManager.clearFocus()
                                                    stickerTrayOpen = false
                                                    attachTrayOpen = true
                                                    onMediaSelected()
                                                }
                                            },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Icon(
                                            Icons.Filled.Add,
                                            contentDescription = if (attachTrayOpen) {
                                                stringResource(R.string.messaging_close_attachments)
                                            } else {
                                                stringResource(R.string.messaging_attach)
                                            },
                                            modifier = Modifier
                                                .size(18.dp)
                                                .rotate(plusRotation),
                                            tint = contentColor
                                        )
                                    }
                                }

                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(start = if (showAttachButton) 0.dp else 8.dp),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    // The hint is a separate Text drawn beneath the field and
                                    // shown only while text is exactly empty.
                                    if (text.isEmpty()) {
                                        Text(
                                            "Message...",
                                            color = hintColor,
                                            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Normal)
                                        )
                                    }
                                    // Arguments are passed by position. The first lambda stores
                                    // the new text and reports typing as true only for non-blank
                                    // input, so a field holding only spaces reports false.
                                    MentionTextField(
                                        text,
                                        { newText ->
                                            text = newText
                                            onTypingChange(newText.isNotBlank())
                                        },
                                        mentions,
                                        Modifier
                                            .fillMaxWidth()
                                            .focusRequester(fieldFocusRequester)
                                            .onFocusChanged {
                                                if (it.isFocused) {
                                                    attachTrayOpen = false
                                                    stickerTrayOpen = false
                                                }
                                            },
                                        MaterialTheme.typography.bodyMedium.copy(
                                            color = contentColor,
                                            fontWeight = FontWeight.Normal
                                        ),
                                        KeyboardOptions(
                                            imeAction = if (enterKeyAction == DeviceSettingRemoval.SEND_MESSAGE) {
                                                ImeAction.Send
                                            } else {
                                                ImeAction.Default
                                            }
                                        ),
                                        {
                                            // This lambda follows the same rule as the round
                                            // button: nothing happens unless canSend, so blank,
                                            // disabled or link-blocked drafts are ignored.
                                            // Otherwise it sends the trimmed text and empties the
                                            // field, and the empty text also reaches onReplyChange
                                            // through the collector above.
                                            if (canSend) {
                                                onSendMessage(text.trim(), MessageType.TEXT, null)
                                                text = ""
                                                onTypingChange(false)
                                            }
                                        },
                                        enabled,
                                        false,
                                        1,
                                        4,
                                        1000,
                                        onMedia,
                                        SolidColor(contentColor)
                                    )
                                }

                                if (showEmojiButton) {
                                    Box(
                                        modifier = Modifier
                                            .size(32.dp)
                                            .clip(CircleShape)
                                            .clickable(enabled = enabled) {
                                                // With externalStickerPicker, the caller opens its
                                                // own picker and this click leaves the local tray
                                                // flag alone. Otherwise the click toggles the
                                                // sticker tray. Closing it puts focus back in the
                                                // field and shows the keyboard; opening it hides the
                                                // keyboard, clears focus and closes the attach tray.
                                                if (externalStickerPicker) {
                                                    onOpenStickerPicker()
                                                } else if (stickerTrayOpen) {
                                                    stickerTrayOpen = false
                                                    fieldFocusRequester.requestFocus()
                                                    keyboard?.show()
                                                } else {
                                                    keyboard?.hide()
                                                    focusManager.clearFocus()
                                                    attachTrayOpen = false
                                                    stickerTrayOpen = true
                                                }
                                            },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The icon shows where a tap will lead: a keyboard while
                                        // the tray is open, and the emoji icon otherwise.
                                        if (stickerTrayOpen) {
                                            Icon(
                                                Icons.Filled.Keyboard,
                                                contentDescription = stringResource(R.string.messaging_show_keyboard),
                                                modifier = Modifier.size(18.dp),
                                                tint = contentColor
                                            )
                                        } else {
                                            Icon(
                                                painterResource(R.drawable.ic_emoji),
                                                contentDescription = stringResource(R.string.messaging_stickers_and_gifs),
                                                modifier = Modifier.size(18.dp),
                                                tint = contentColor
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Hold-to-record exists only when the composer is enabled, the field is empty,
                    // voice is on and there is no talk-to-AI handler. In every other case the
                    // button is a plain click target with no record semantics.
                    val gesturesEnabled = enabled && !hasText && !hasTalkToAi && voiceEnabled
                    // The labels are read here because stringResource is composable and cannot be
                    // called inside the semantics block below.
                    val recordVoiceLabel = stringResource(R.string.a11y_messaging_record_voice)
                    val startRecordingLabel = stringResource(R.string.a11y_messaging_start_recording)
                    val lockRecordingLabel = stringResource(R.string.a11y_messaging_lock_recording)
                    val stopReviewLabel = stringResource(R.string.a11y_messaging_stop_review)
                    val cancelRecordingLabel = stringResource(R.string.a11y_messaging_cancel_recording)
                    // Hold to record; drag left to cancel, drag up to lock, release to send.
                    val gestureModifier = if (gesturesEnabled) {
                        // pointerInput restarts its coroutine when enabled or canSend changes.
                        // awaitEachGesture runs the block once per press and waits for all
                        // pointers to lift before the next run.
                        Modifier.pointerInput(enabled, canSend) {
                            awaitEachGesture {
                                // requireUnconsumed false lets this handler see the press even if
                                // another handler consumed the down. A press during a locked
                                // recording returns here without consuming anything, so the
                                // clickable below receives the tap and stops the recording.
                                awaitFirstDown(requireUnconsumed = false)
                                if (currentVoiceState.isLocked) return@awaitEachGesture
                                dragOffsetX = 0f
                                dragOffsetY = 0f
                                // The offsets are reset before recording starts, so progress from
                                // an earlier gesture cannot carry over.
                                currentOnRecordStart()
                                var cancelled = false
                                var locked = false
                                // The loop follows the first pointer until it lifts, an event
                                // arrives with no changes, or a cancel fires. Once locked, it
                                // keeps consuming events until release but no longer moves the
                                // offsets.
                                while (!cancelled) {
                                    val change = awaitPointerEvent().changes.firstOrNull() ?: break
                                    if (!change.pressed) break
                                    val delta = change.positionChange()
                                    if (!locked) {
                                        // Deltas accumulate but are clamped to at most zero, so
                                        // moving right or down only pulls an offset back toward
                                        // zero. Example: 30 px left then 50 px right leaves
                                        // dragOffsetX at 0, not +20.
                                        dragOffsetX = (dragOffsetX + delta.x).coerceAtMost(0f)
                                        dragOffsetY = (dragOffsetY + delta.y).coerceAtMost(0f)
                                    }
                                    change.consume()
                                    // Cancel is checked before lock, so an event that crosses both
                                    // thresholds cancels. Example: with dragOffsetX at -95 and
                                    // dragOffsetY at -92, 95 ≥ 90, so currentOnRecordCancel runs
                                    // and the loop ends at once.
                                    if (!locked && -dragOffsetX >= cancelThreshold) {
                                        cancelled = true
                                        currentOnRecordCancel()
                                    } else if (!locked && -dragOffsetY >= lockThreshold) {
                                        locked = true
                                        currentOnRecordLock()
                                    }
                                }
                                // Lifting the finger sends only a recording that was neither
                                // cancelled nor locked. A locked recording continues until the
                                // button is tapped, which calls onRecordStop, or until the pill's
                                // delete button is used.
                                if (!cancelled && !locked) {
                                    currentOnRecordSend()
                                }
                                // Both offsets return to zero after every gesture, so the pill's
                                // slide hints go back to their neutral color.
                                dragOffsetX = 0f
                                dragOffsetY = 0f
                            }
                        }
                    } else {
                        Modifier
                    }
                    // For accessibility services, the hold gesture is replaced by four named
                    // custom actions that call the record callbacks directly. Each action reports
                    // success by returning true.
                    val semanticsModifier = if (gesturesEnabled) {
                        Modifier.semantics {
                            contentDescription = recordVoiceLabel
                            customActions = listOf(
                                CustomAccessibilityAction(startRecordingLabel) {
                                    onRecordStart()
                                    true
                                },
                                CustomAccessibilityAction(lockRecordingLabel) {
                                    onRecordLock()
                                    true
                                },
                                CustomAccessibilityAction(stopReviewLabel) {
                                    onRecordStop()
                                    true
                                },
                                CustomAccessibilityAction(cancelRecordingLabel) {
                                    onRecordCancel()
                                    true
                                }
                            )
                        }
                    } else {
                        Modifier
                    }
                    // The gesture and semantics modifiers sit outside the clip and clickable.
                    // graphicsLayer scales only what is drawn, so the mic animation does not
                    // change layout.
                    Box(
                        modifier = Modifier
                            .size(50.dp)
                            .then(gestureModifier)
                            .then(semanticsModifier)
                            .graphicsLayer {
                                scaleX = micScale
                                scaleY = micScale
                            }
                            .clip(CircleShape)
                            .background(buttonColor)
                            .clickable(
                                enabled = enabled && (canSend || voiceState.isLocked || hasTalkToAi && !recording)
                            ) {
                                // Click priority mirrors the icons: sending text comes first, then
                                // stopping a locked recording, then talk-to-AI.
                                if (canSend) {
                                    onSendMessage(text.trim(), MessageType.TEXT, null)
                                    text = ""
                                    onTypingChange(false)
                                } else if (voiceState.isLocked) {
                                    onRecordStop()
                                } else if (hasTalkToAi) {
                                    onTalkToAi?.invoke()
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Icons are checked in order. Send shows when nothing is recording and
                        // there is text, or when voice is off and there is no talk-to-AI handler.
                        // Stop shows while locked, and a lock hint shows while an unlocked
                        // recording is held. The mic shows for talk-to-AI; otherwise the waveform
                        // icon shows.
                        if (showSendIcon && !recording && (!hasTalkToAi || hasText)) {
                            Image(
                                painterResource(R.drawable.ic_send),
                                contentDescription = "Send",
                                modifier = Modifier.size(18.dp),
                                alpha = if (canSend) 1f else 0.5f,
                                colorFilter = ColorFilter.tint(buttonContentColor)
                            )
                        } else if (voiceState.isLocked) {
                            Icon(
                                Icons.Filled.Stop,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = buttonContentColor
                            )
                        } else if (recording) {
                            Icon(
                                Icons.Filled.Lock,
                                contentDescription = null,
                                modifier = Modifier.size(17.dp),
                                tint = buttonContentColor
                            )
                        } else if (hasTalkToAi) {
                            Icon(
                                Icons.Filled.Mic,
                                contentDescription = "Talk to AI",
                                modifier = Modifier.size(20.dp),
                                tint = buttonContentColor
                            )
                        } else {
                            Icon(
                                Icons.Filled.GraphicEq,
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = buttonContentColor
                            )
                        }
                    }
                }

                // The sticker tray slides up from below by its full height. trayTab lives here, so
                // the chosen tab survives the tray closing and reopening until stickersEnabled
                // changes.
                AnimatedVisibility(
                    visible = stickerTrayOpen,
                    enter = slideInVertically(tween(250, easing = FastOutSlowInEasing)) { it } +
                        fadeIn(tween(250, easing = FastOutSlowInEasing)),
                    exit = slideOutVertically(tween(250, easing = FastOutSlowInEasing)) { it } +
                        fadeOut(tween(250, easing = FastOutSlowInEasing))
                ) {
                    ChatStickerGifTray(
                        stickersEnabled,
                        trayTab,
                        { trayTab = it },
                        stickerPicker,
                        onStickerSelected,
                        onGifSearch,
                        onStickerSearch
                    )
                }

                AnimatedVisibility(
                    visible = attachTrayOpen,
                    enter = slideInVertically(tween(250, easing = FastOutSlowInEasing)) { it } +
                        fadeIn(tween(250, easing = FastOutSlowInEasing)),
                    exit = slideOutVertically(tween(250, easing = FastOutSlowInEasing)) { it } +
                        fadeOut(tween(250, easing = FastOutSlowInEasing))
                ) {
                    // Choosing an option closes the tray first. The option is then passed to
                    // onAttachmentSelected from a coroutine in the remembered scope, which is
                    // cancelled if MessageInput leaves the composition.
                    fun onAttachmentOption(option: AttachmentAction) {
                        attachTrayOpen = false
                        scope.launch { onAttachmentSelected(option) }
                    }
                    ChatAttachmentTray(
                        mediaItems,
                        selectedMedia,
                        onMediaRemoved,
                        onMediaToggled,
                        durations,
                        mediaLoading,
                        onMediaSend,
                        onMediaClear,
                        onOpenGallery,
                        maxMediaSelection,
                        ::onAttachmentOption,
                        hasMediaPermission,
                        onRequestMediaPermission,
                        Modifier,
                        attachments
                    )
                }
            }
        }
    }
}

/**
 * Compact card above the field that names the sender being replied to and summarizes the message
 * in one ellipsized line.
 */
@Composable
private fun replyPreview(reply: Message, onCancelReply: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 8.dp, end = 12.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(width = 4.dp, height = 36.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.6f))
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp)
            ) {
                Text(
                    "Replying to ${reply.sender.username}",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium
                )
                // Text messages show their content, or an empty line when the content is null.
                // Each other listed type shows a fixed label, and any remaining type shows
                // "Message".
                Text(
                    when (reply.messageType) {
                        MessageType.TEXT -> reply.content.orEmpty()
                        MessageType.IMAGE -> "Image"
                        MessageType.VIDEO -> "Video"
                        MessageType.AUDIO -> "Audio"
                        MessageType.FILE -> "File"
                        MessageType.GIF -> "GIF"
                        MessageType.STICKER -> "Sticker"
                        MessageType.CALL -> "Call"
                        else -> "Message"
                    },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The close button only calls onCancelReply; the card goes away once the caller clears
            // reply.
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onCancelReply),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.ic_close_alt),
                    contentDescription = "Cancel reply",
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

/**
 * Replaces the text row while recording. Unlocked, it shows a mic, an outline-colored waveform,
 * the timer and slide hints tinted by drag progress. Locked, it swaps the mic for a delete button,
 * colors the waveform primary and drops the hints.
 */
@Composable
private fun VoiceRecordingPill(
    state: VoiceRecordingUiState,
    onDelete: () -> Unit,
    cancelProgress: Float = 0f,
    lockProgress: Float = 0f,
    modifier: Modifier = Modifier
) {
    val locked = state.isLocked
    // Only the newest 28 levels are drawn. With no levels yet, 18 fixed bars are shown, taller at
    // every third index (0, 3, 6 and so on).
    val bars = state.waveformBars.takeLast(28).ifEmpty { List(18) { i -> if (i % 3 == 0) 75f else 35f } }
    val activeBarColor = MaterialTheme.colorScheme.primary
    val idleBarColor = MaterialTheme.colorScheme.outlineVariant
    // lerp blends from the neutral color toward error or primary by progress; for example, a
    // cancelProgress of 0.5 gives a color halfway between onSurfaceVariant and error.
    val cancelColor = lerp(
        MaterialTheme.colorScheme.onSurfaceVariant,
        MaterialTheme.colorScheme.error,
        cancelProgress
    )
    val lockColor = lerp(
        MaterialTheme.colorScheme.onSurfaceVariant,
        MaterialTheme.colorScheme.primary,
        lockProgress
    )
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (locked) {
            // Tapping the delete button calls onDelete, which MessageInput wires to
            // onRecordDelete.
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.error.copy(alpha = 0.12f))
                    .clickable(onClick = onDelete),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.Filled.Delete,
                    contentDescription = "Delete recording",
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.error
                )
            }
        } else {
            Icon(
                Icons.Filled.Mic,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.error
            )
        }
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            bars.forEach { b ->
                val h = (b.coerceIn(4f, 100f) / 100f * 18f + 4).roundToInt()
                Box(
                    modifier = Modifier
                        .size(width = 3.dp, height = h.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(if (locked) activeBarColor else idleBarColor)
                )
            }
        }
        // Elapsed time is converted to whole seconds by integer division and clamped, so a
        // negative value shows 0:00. Minutes do not wrap at an hour: 75000 ms shows 1:15 and
        // 3700000 ms shows 61:40.
        val elapsedSeconds = (state.elapsedMillis / 1000).coerceAtLeast(0L)
        Text(
            text = String.format(Locale.getDefault(), "%d:%02d", elapsedSeconds / 60, elapsedSeconds % 60),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelMedium
        )
        // The slide hints appear only before locking, since the drag offsets stop changing once
        // the recording is locked.
        if (!locked) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Filled.Delete,
                    contentDescription = null,
                    modifier = Modifier.size(13.dp),
                    tint = cancelColor
                )
                Text(
                    "slide to cancel",
                    color = cancelColor,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall
                )
                Icon(
                    Icons.Filled.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(13.dp),
                    tint = lockColor
                )
                Text(
                    "slide up to lock",
                    color = lockColor,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
