/*
 * Renders a voice message either as a full chat bubble or as a bare control row, and drives
 * playback through the shared VoicePlaybackManager, keyed by audioUrl. Position, scrub and layout
 * state is remembered per audioUrl, while the unplayed and started flags are remembered per
 * messageId. A polling effect reads the player position every 150 ms during playback. For incoming
 * messages it stores each new second in the DAO and marks the message fully played once the player
 * resets to zero after reaching the last second. While an incoming message plays in bubble mode,
 * the proximity router is registered and a proximity wake lock is acquired; both are stopped when
 * playback ends or the composable leaves composition.
 */
package live.vync.features.messaging.components.molecules

import android.hardware.SensorManager
import android.os.PowerManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.chat.model.BubbleAlignment
import app.chat.model.ReplyPreviewData
import app.chat.model.resolveLabel
import dagger.hilt.android.EntryPointAccessors
import descriptor.VoiceMessageEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.appTypography
import live.vync.core.utils.FeedDateFormatter
import live.vync.features.messaging.components.atoms.AudioControlDimens
import live.vync.features.messaging.components.atoms.BubbleDimens
import live.vync.features.messaging.components.atoms.MessageBubbleContainer
import live.vync.features.messaging.components.atoms.MessageBubbleMetrics
import live.vync.features.messaging.components.atoms.MessageStatusIndicator
import live.vync.features.messaging.components.atoms.ReplyStripDimens
import live.social.features.messaging.models.MessageStatus
import live.social.features.messaging.models.ReplyToMessage
import live.vync.features.messaging.screens.formatDuration
import app.voice.PlaybackSpeedStore
import app.voice.ProximityAudioRouter
import app.voice.VoicePlaybackManager

/** Voice message bubble with play button, waveform scrubber, duration and optional reply strip. */
@Composable
fun MessageWithAudio(
    messageId: String,
    audioUrl: String,
    durationSeconds: Int,
    waveform: List<Int> = emptyList(),
    timestamp: String,
    isOwn: Boolean,
    status: MessageStatus?,
    isEdited: Boolean,
    replyTo: ReplyToMessage? = null,
    replyPreview: ReplyPreviewData? = null,
    onReplyClick: (() -> Unit)? = null,
    onClick: () -> Unit,
    onLongPress: () -> Unit,
    onDoubleClick: (() -> Unit)? = null,
    bubbleAlignment: BubbleAlignment = BubbleAlignment.SINGLE,
    modifier: Modifier = Modifier,
    controlsOnly: Boolean = false,
) {
    // The context feeds the speed store, the Hilt entry point lookup, the player's play call and
    // the proximity router singleton.
    val context = LocalContext.current
    // Theme-aware reply strip colors — adapts to dark/light mode
    val scheme = MaterialTheme.colorScheme
    // bubbleBg is used only as the background of the reply strip.
    val bubbleBg = if (isOwn) scheme.onPrimary.copy(alpha = 0.14f) else scheme.surfaceVariant
    // Despite the names, buttonBg colours the reply accent bar and buttonIcon is the colour passed
    // to ReplySenderName.
    val buttonBg = if (isOwn) Color.White else scheme.primary
    val buttonIcon = if (isOwn) Color.White else scheme.primary
    // statusClr colours the reply preview label, not the message status indicator.
    val statusClr = if (isOwn) Color.White.copy(alpha = 0.84f) else scheme.onSurfaceVariant

    // These are keyed on audioUrl, so a bubble recycled for another clip starts at zero, with no
    // drag in progress and an unknown bar width.
    var positionSec by remember(audioUrl) { mutableIntStateOf(0) }
    var isScrubbing by remember(audioUrl) { mutableStateOf(false) }
    var scrubFraction by remember(audioUrl) { mutableFloatStateOf(0f) }
    // Written by onGloballyPositioned; until the first layout it is 0, and drags then yield a
    // fraction of 0 instead of dividing by zero.
    var barWidthPx by remember(audioUrl) { mutableFloatStateOf(0f) }

    // Shared playback state, so a pause/stop elsewhere updates this bubble.
    val sharedPlaying = VoicePlaybackManager.isPlaying(audioUrl)
    // The player's duration for this clip, or 0 until the player has reported one.
    val knownDurationSec = VoicePlaybackManager.durations[audioUrl] ?: 0
    val speedStore = remember { PlaybackSpeedStore(context) }
    // Starts from the stored speed and changes only through the chip in this bubble;
    // togglePlayback reads the store again instead of this value.
    var playbackSpeed by remember { mutableStateOf(speedStore.getPlaybackSpeed()) }
    val scope = rememberCoroutineScope()
    val entryPoint = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, VoiceMessageEntryPoint::class.java)
    }
    // Every DAO call passes ownerScope.activeAccountId(), so listening records are kept per active
    // account.
    val dao = remember { entryPoint.voicePlaybackStateDao() }
    val ownerScope = remember { entryPoint.ownerScope() }
    // Starts false, so no unplayed dot appears until the DAO lookup below has finished.
    var isUnplayed by remember(messageId) { mutableStateOf(false) }
    // Must be set by an actual playback cycle before a reset to zero can count as "played to the
    // end"; otherwise an untouched clip at position 0 would qualify.
    var hasStartedPlaying by remember(messageId) { mutableStateOf(false) }
    // Highest position seen during playback; it is kept because the player reports 0 again once
    // the clip finishes.
    var lastNonZeroPosition by remember(audioUrl) { mutableIntStateOf(0) }
    // -1 cannot match any position, so the first poll writes even a position of 0.
    var lastSavedPosition by remember(audioUrl) { mutableIntStateOf(-1) }
    // Prefer the player's known duration, but never below the declared one.
    val effectiveDurationSec = knownDurationSec.takeIf { it > 0 }
    val resolvedDurationSec =
        effectiveDurationSec?.coerceAtLeast(durationSeconds.coerceAtLeast(0)) ?: durationSeconds.coerceAtLeast(0)

    // Incoming messages show an unplayed marker until they were played to the end once.
    LaunchedEffect(messageId, isOwn) {
        // Own messages are never looked up, so isUnplayed stays false for them.
        if (!isOwn) {
            // A missing record, or one whose playedFully is false or null, counts as unplayed.
            isUnplayed = dao.get(ownerScope.activeAccountId(), messageId)?.playedFully != true
        }
    }

    // Polls the player while this clip plays and persists the listening position of incoming messages.
    LaunchedEffect(audioUrl, sharedPlaying) {
        // When not playing, a single snapshot is taken, for example the paused position or 0 after
        // a reset.
        if (!sharedPlaying) {
            positionSec = VoicePlaybackManager.getPositionSeconds(audioUrl)
        } else {
            hasStartedPlaying = true
            // The loop checks the manager directly instead of the captured sharedPlaying, so it
            // ends as soon as the player stops, before any recomposition.
            while (VoicePlaybackManager.isPlaying(audioUrl)) {
                positionSec = VoicePlaybackManager.getPositionSeconds(audioUrl)
                lastNonZeroPosition = maxOf(lastNonZeroPosition, positionSec)
                // Writes only when the whole-second position changes, so polling every 150 ms
                // gives about one DAO write per second of audio.
                if (!isOwn && positionSec != lastSavedPosition) {
                    // Copied into a local so the launched write stores the value read in this
                    // iteration, not a later one.
                    val posFinal = positionSec
                    lastSavedPosition = posFinal
                    scope.launch { dao.recordPosition(ownerScope.activeAccountId(), messageId, posFinal) }
                }
                delay(150L)
            }
            // A final read after the loop picks up the position the player stopped at, which is 0
            // after a reset.
            positionSec = VoicePlaybackManager.getPositionSeconds(audioUrl)
        }
        // Playback stopped and reset after reaching (almost) the end: mark as fully played.
        if (!isOwn && !sharedPlaying && hasStartedPlaying && positionSec == 0) {
            val total = resolvedDurationSec
            // With a 30 s clip, a highest position of 29 or 30 marks it played, while stopping at
            // 20 leaves the message unplayed and keeps the counters.
            if (total > 0 && lastNonZeroPosition >= total - 1) {
                scope.launch {
                    dao.markPlayedFully(ownerScope.activeAccountId(), messageId)
                }
                // The counters are reset so the next playthrough starts a fresh cycle; -1 makes
                // its first position write again.
                isUnplayed = false
                hasStartedPlaying = false
                lastNonZeroPosition = 0
                lastSavedPosition = -1
            }
        }
    }

    // Proximity sensor routing while an incoming message plays inside a bubble.
    LaunchedEffect(sharedPlaying, isOwn) {
        // Routing applies only to incoming messages in bubble mode while they play; any other
        // state goes to the stop branch.
        if (!isOwn && !controlsOnly && sharedPlaying) {
            val router = ProximityAudioRouter.getInstance(context)
            val sensor = router.proximitySensor
            // On devices without a proximity sensor nothing is registered for this playback.
            if (sensor != null) {
                // If another bubble already registered the listener, only the active message id is
                // handed over, so the listener is never registered twice.
                if (router.listening) {
                    router.activeMessageId = messageId
                } else {
                    router.listening = true
                    router.activeMessageId = messageId
                    // runCatching swallows registration and wake lock failures, so playback
                    // continues without proximity routing.
                    runCatching {
                        router.sensorManager.registerListener(router, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                    }
                    runCatching {
                        val lock = router.powerManager.newWakeLock(
                            PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                            "example:voiceProximity",
                        )
                        // The PowerManager timeout is in milliseconds, so the lock is released
                        // after 600000 ms even if stop is never reached.
                        lock.acquire(600000L)
                        router.wakeLock = lock
                    }
                }
            }
        } else {
            // Pausing, own messages and controls-only mode all pass through here, each passing
            // this bubble's messageId to the router's stop.
            ProximityAudioRouter.getInstance(context).stop(messageId)
        }
    }

    // The Unit key means this runs only when the bubble leaves composition.
    DisposableEffect(Unit) {
        onDispose { ProximityAudioRouter.getInstance(context).stop(messageId) }
    }

    // Own bubbles get no border colour.
    val bubbleBorderColor = if (isOwn) null else scheme.outlineVariant.copy(alpha = 0.55f)
    // An explicit replyPreview wins; otherwise one is built from replyTo; if both are null, no
    // reply strip is drawn.
    val effectiveReplyPreview =
        replyPreview ?: replyTo?.let { r ->
            ReplyPreviewData(
                senderName = getSenderDisplayName(r),
                previewLabel = resolveMessageKind(r),
            )
        }
    val maxWidth = MessageBubbleMetrics.adaptiveMaxWidth(BubbleDimens.maxBubbleWidth.dp)
    // Example: 15 s into a 60 s clip gives 0.25; an unknown duration of 0 gives 0 rather than a
    // division by zero.
    val progress = if (resolvedDurationSec > 0) {
        (positionSec.toFloat() / resolvedDurationSec).coerceIn(0f, 1f)
    } else 0f
    // At most the last 30 samples are drawn.
    val tail = waveform.takeLast(30)
    // With no samples, a placeholder of 24 bars is drawn where every fourth bar is tall (82) and
    // the rest are 42.
    val safeBars = if (tail.isEmpty()) {
        List(24) { i -> if (i % 4 == 0) 82 else 42 }
    } else {
        // Samples are clamped to 4..100 before the flatness check, so outliers cannot widen the
        // range.
        val mapped = tail.map { it.coerceIn(4, 100) }
        val minV = mapped.minOrNull() ?: 4
        val maxV = mapped.maxOrNull() ?: 4
        // Nearly flat waveforms get a fixed pattern so the bars stay readable.
        if (maxV - minV < 8) {
            // Each offset is the boost minus 8, so it lies between -4 and +8; for a flat 50, index
            // 0 becomes 58 and index 3 becomes 46, clamped to 6..100.
            mapped.mapIndexed { idx, v ->
                val boost = when (idx % 8) {
                    0 -> 16
                    1 -> 6
                    2 -> 12
                    3 -> 4
                    4 -> 14
                    5 -> 7
                    6 -> 11
                    else -> 5
                }
                (v + boost - 8).coerceIn(6, 100)
            }
        } else mapped
    }
    // During a drag the fill follows the finger instead of the player position.
    val fillFraction = if (isScrubbing) scrubFraction else progress
    // Example: 30 bars at 0.25 gives 7.5, which truncates to 7 filled bars.
    val filledCount = (safeBars.size * fillFraction).toInt()

    // Decides from sharedPlaying as of this composition: playing pauses, anything else starts the
    // clip.
    fun togglePlayback() {
        if (sharedPlaying) {
            VoicePlaybackManager.pause(audioUrl)
        } else {
            // The speed is read from the store at each start, so a change made in another bubble
            // applies here too.
            VoicePlaybackManager.setPlaybackSpeed(audioUrl, speedStore.getPlaybackSpeed())
            if (isOwn) {
                VoicePlaybackManager.play(context, audioUrl)
            } else {
                // Resume incoming messages from the saved position.
                scope.launch {
                    // The DAO is read first, so for incoming messages playback begins only after
                    // the lookup finishes.
                    val saved = dao.get(ownerScope.activeAccountId(), messageId)
                    val lastPositionSeconds = saved?.lastPositionSeconds ?: 0
                    // The stored position is used only while the player holds no position of its
                    // own, and not when it marks the end of the clip.
                    val atEnd = resolvedDurationSec > 0 && lastPositionSeconds >= resolvedDurationSec - 1
                    if (lastPositionSeconds > 0 && positionSec == 0 && !atEnd) {
                        VoicePlaybackManager.seekTo(lastPositionSeconds, audioUrl)
                    }
                    VoicePlaybackManager.play(context, audioUrl)
                }
            }
        }
    }

    // A local composable that closes over the bubble's state; both display modes use it, differing
    // only in the speed chip.
    @Composable
    fun AudioControlsRow(showSpeedChip: Boolean) {
        // The strings are resolved here because stringResource cannot be called inside the
        // non-composable semantics and action lambdas.
        val unplayedDescription = stringResource(R.string.a11y_messaging_voice_unplayed)
        val scrubDescription = stringResource(R.string.a11y_messaging_scrub_voice)
        val seekForwardLabel = stringResource(R.string.a11y_messaging_seek_forward)
        val seekBackwardLabel = stringResource(R.string.a11y_messaging_seek_backward)
        val speedDescription = stringResource(R.string.a11y_messaging_playback_speed, playbackSpeed.label)
        Row(
            modifier = Modifier.widthIn(max = maxWidth),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box {
                // The play button: a tap toggles playback and a long press forwards to
                // onLongPress.
                Box(
                    modifier = Modifier
                        .size(AudioControlDimens.playButtonSize)
                        .clip(CircleShape)
                        .background(Color.White.copy(alpha = 0.9f))
                        .combinedClickable(
                            onLongClick = onLongPress,
                            onClick = { togglePlayback() },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = if (sharedPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        contentDescription = if (sharedPlaying) {
                            stringResource(R.string.messaging_pause_audio)
                        } else {
                            stringResource(R.string.messaging_play_audio)
                        },
                        modifier = Modifier.size(AudioControlDimens.playIconSize),
                        tint = AppColors.TextPrimary,
                    )
                }
                // The unplayed dot sits on the top-right corner of the play button and has its own
                // spoken description.
                if (isUnplayed && !isOwn) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(scheme.primary)
                            .semantics { contentDescription = unplayedDescription },
                    )
                }
            }
            // The waveform takes the remaining width, and its measured width is the reference for
            // drag fractions.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .onGloballyPositioned { barWidthPx = it.size.width.toFloat() }
                    .pointerInput(audioUrl, resolvedDurationSec) {
                        // The gesture handler restarts when the duration changes, so onDragEnd
                        // never multiplies by a stale value. Example: a 200 px bar dragged to x=50
                        // gives 0.25, which on a 60 s clip seeks to 15 s; positionSec is set at
                        // once so the label and fill do not jump back before the next poll.
                        detectHorizontalDragGestures(
                            onDragStart = { offset ->
                                isScrubbing = true
                                scrubFraction =
                                    if (barWidthPx > 0f) (offset.x / barWidthPx).coerceIn(0f, 1f) else 0f
                            },
                            onDragEnd = {
                                val target = (scrubFraction * resolvedDurationSec).toInt()
                                VoicePlaybackManager.seekTo(target, audioUrl)
                                positionSec = target
                                isScrubbing = false
                            },
                            onDragCancel = { isScrubbing = false },
                            onHorizontalDrag = { change, _ ->
                                change.consume()
                                scrubFraction =
                                    if (barWidthPx > 0f) (change.position.x / barWidthPx).coerceIn(0f, 1f) else 0f
                            },
                        )
                    }
                    .semantics {
                        contentDescription = scrubDescription
                        // Screen readers get the player's progress, not a drag fraction.
                        progressBarRangeInfo = ProgressBarRangeInfo(progress, 0f..1f)
                        customActions = listOf(
                            CustomAccessibilityAction(seekForwardLabel) {
                                // Example: at 58 s of 60, forward lands on 60; at 3 s, backward
                                // lands on 0. Returning true reports the action as handled.
                                val target = (positionSec + 5).coerceAtMost(resolvedDurationSec)
                                VoicePlaybackManager.seekTo(target, audioUrl)
                                positionSec = target
                                true
                            },
                            CustomAccessibilityAction(seekBackwardLabel) {
                                val target = (positionSec - 5).coerceAtLeast(0)
                                VoicePlaybackManager.seekTo(target, audioUrl)
                                positionSec = target
                                true
                            },
                        )
                    },
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Heights map 4..100 onto roughly 7.7..24 dp; a value of 50 gives 0.5 × 17 + 7 =
                // 15.5 dp.
                safeBars.forEachIndexed { index, value ->
                    val barHeight = (value.coerceIn(4, 100) / 100f * 17f + 7).dp
                    Box(
                        modifier = Modifier
                            .width(AudioControlDimens.barWidth)
                            .height(barHeight)
                            .clip(RoundedCornerShape(3.dp))
                            .background(
                                if (index < filledCount) {
                                    if (isOwn) Color.White else AppColors.TextPrimary
                                } else {
                                    if (isOwn) {
                                        Color.White.copy(alpha = 0.45f)
                                    } else {
                                        AppColors.TextSecondary.copy(alpha = 0.55f)
                                    }
                                }
                            ),
                    )
                }
            }
            // While idle, show the resumed position if any, else the total duration.
            val shownSeconds = if (sharedPlaying) positionSec else if (positionSec > 0) positionSec else resolvedDurationSec
            // While playing, a position of 0 shows as 0 instead of falling back to the full
            // duration.
            Text(
                text = formatDuration(shownSeconds),
                color = if (isOwn) Color.White else AppColors.TextPrimary,
                style = appTypography().bodySmall,
            )
            // The speed chip appears only in bubble mode.
            if (showSpeedChip) {
                val chipShape = RoundedCornerShape(11.dp)
                val chipColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
                Surface(
                    modifier = Modifier
                        .clip(RoundedCornerShape(11.dp))
                        .clickable {
                            // The next speed is saved for all bubbles, applied to this clip's
                            // player immediately, and stored locally so the chip label updates.
                            val nextSpeed = playbackSpeed.next()
                            speedStore.setPlaybackSpeed(nextSpeed)
                            VoicePlaybackManager.setPlaybackSpeed(audioUrl, nextSpeed)
                            playbackSpeed = nextSpeed
                        }
                        .semantics { contentDescription = speedDescription },
                    shape = chipShape,
                    color = chipColor,
                ) {
                    Text(
                        text = playbackSpeed.label,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }

    // Controls-only mode drops the reply strip, timestamp, status and speed chip; the proximity
    // effect also skips this mode.
    if (controlsOnly) {
        Box(
            modifier = modifier
                .widthIn(max = maxWidth)
                .combinedClickable(
                    onLongClick = onLongPress,
                    onDoubleClick = onDoubleClick,
                    onClick = onClick,
                ),
        ) {
            AudioControlsRow(showSpeedChip = false)
        }
    } else {
        // The arguments are positional: own flag, bubble alignment, fill colour, optional border
        // colour, then the modifier carrying width and click handling.
        MessageBubbleContainer(
            isOwn,
            bubbleAlignment,
            if (isOwn) AppColors.Secondary else AppColors.ScrimOverlay,
            bubbleBorderColor,
            modifier
                .widthIn(max = maxWidth)
                .combinedClickable(
                    onLongClick = onLongPress,
                    onDoubleClick = onDoubleClick,
                    onClick = onClick,
                ),
        ) {
            Column(
                modifier = Modifier.padding(BubbleDimens.contentPadding.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The reply strip is drawn above the controls only when a preview could be
                // resolved.
                if (effectiveReplyPreview != null) {
                    Row(
                        modifier = Modifier
                            .widthIn(max = MessageBubbleMetrics.adaptiveMaxWidth(BubbleDimens.replyMaxWidth.dp))
                            .clip(RoundedCornerShape(8.dp))
                            .background(bubbleBg)
                            .let { if (onReplyClick != null) it.clickable(onClick = onReplyClick) else it }
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The accent bar is 1 dp narrower than the standard reply accent width.
                        Box(
                            modifier = Modifier
                                .width(ReplyStripDimens.accentBarWidth - 1.dp)
                                .height(24.dp)
                                .background(buttonBg),
                        )
                        Column(modifier = Modifier.weight(1f)) {
                            ReplySenderName(effectiveReplyPreview, buttonIcon, isOwn)
                            Text(
                                text = effectiveReplyPreview.previewLabel.resolveLabel(),
                                color = statusClr,
                                maxLines = 1,
                                style = appTypography().labelSmall,
                            )
                        }
                    }
                }

                AudioControlsRow(showSpeedChip = true)

                Row(
                    modifier = Modifier.align(if (isOwn) Alignment.End else Alignment.Start),
                    horizontalArrangement = if (isOwn) Arrangement.End else Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The timestamp string is formatted as a time of day, with the edited marker
                    // appended when isEdited is set.
                    val timeText = FeedDateFormatter.formatTimeOfDay(timestamp)
                    val editedSuffix = if (isEdited) {
                        " " + stringResource(R.string.messaging_edited)
                    } else {
                        ""
                    }
                    Text(
                        text = timeText + editedSuffix,
                        color = if (isOwn) Color.White.copy(alpha = 0.75f) else AppColors.TextSecondary,
                        style = appTypography().labelSmall,
                    )
                    // Delivery status is shown only on own messages that carry a status.
                    if (isOwn && status != null) {
                        MessageStatusIndicator(status, true)
                    }
                }
            }
        }
    }
}
