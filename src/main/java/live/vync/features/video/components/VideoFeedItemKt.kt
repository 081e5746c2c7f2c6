/*
 * Renders one video post in a feed by picking its first video media, playing it through
 * VideoFeedPlayer, and layering a watermark, scrims, action controls, a speed label, play/pause
 * icons and a double-tap heart overlay on top. Three pointer handlers on the root box share the
 * same remembered state: one handles tap, double tap and long press, one handles pinch-zoom in
 * fullscreen with an animated snap-back, and one ends the 2x speed boost when all fingers lift.
 * Player calls go through activePlayer, which stays null until VideoFeedPlayer reports a ready
 * player, so gestures made earlier change only UI state.
 */
@file:JvmName("VideoFeedItemKt")

package live.vync.features.video.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import gestures.ZoomTransform
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.media.VideoWatermark
import live.vync.core.ui.optionalSharedBounds
import live.social.features.home.models.Feed

/**
 * Draws nothing when the post has no playable video. Playback runs only while isVisible is true
 * and the user has not paused. Preview mode draws only the player and the watermark.
 */
@Composable
fun VideoFeedItem(
    feed: Feed,
    isVisible: Boolean,
    onLikeClick: () -> Unit,
    onCommentClick: () -> Unit,
    onShareClick: () -> Unit,
    onRepostClick: (() -> Unit)? = null,
    onSaveClick: () -> Unit,
    onProfileClick: () -> Unit,
    onMusicClick: () -> Unit,
    onProgress: (Long, Long) -> Unit = { _, _ -> },
    onPlayerReady: (ExoPlayer) -> Unit = {},
    onPlaybackEnded: () -> Unit = {},
    isLooping: Boolean = true,
    isPreview: Boolean = false,
    watermarkTopPadding: Dp = 60.dp,
    player: ExoPlayer? = null,
    sharedElementKey: String? = null,
    controlsBottomPadding: Dp = 0.dp,
    isMuted: Boolean = false,
    isFollowing: Boolean = false,
    isOwnVideo: Boolean = false,
    currentUserId: String? = null,
    onToggleMute: () -> Unit = {},
    onFollowClick: () -> Unit = {},
    onMoreClick: () -> Unit = {},
    onDoubleTapLike: () -> Unit = {},
    onQualityClick: () -> Unit = {},
    isFullscreen: Boolean = false,
    onDoubleTapAt: ((Long) -> Unit)? = null,
    onControlsVisibilityChange: (Boolean) -> Unit = {},
    qualityLabel: String? = null,
    actionsBottomPadding: Dp = VideoControlsDefaultBottomPadding,
    keepControlsVisible: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Only the first media entry typed "video" is used, and an early return here leaves the
    // composable empty.
    val media = feed.media?.firstOrNull { it.type == "video" } ?: return
    // Prefers the HLS manifest over the plain URL and returns early when both are null.
    val playbackUrl = media.hlsManifestUrl ?: media.url ?: return
    val thumbnail = media.thumbnailUrl
    val feedId = feed.id
    val haptic = LocalHapticFeedback.current

    // Starts visible, but the fullscreen effect below hides it straight away when the item opens
    // in fullscreen.
    var controlsVisible by remember { mutableStateOf(true) }
    // These wrappers let the long-lived pointer coroutines, which restart only on feedId or
    // isFullscreen, call the caller's newest lambdas without restarting gesture detection.
    val currentOnDoubleTapAt by rememberUpdatedState(onDoubleTapAt)
    val currentOnControlsVisibilityChange by rememberUpdatedState(onControlsVisibilityChange)
    val currentOnDoubleTapLike by rememberUpdatedState(onDoubleTapLike)
    // Local pause state toggled by taps or the centre button, separate from isVisible.
    var isPaused by remember { mutableStateOf(false) }

    // Auto-hide the controls in fullscreen while the video is playing.
    LaunchedEffect(isFullscreen, controlsVisible, isPaused, keepControlsVisible) {
        // The effect restarts whenever a key changes, so each tap that reshows the controls starts
        // a fresh 3 s timer, and pausing or keepControlsVisible cancels the pending hide.
        if (isFullscreen && controlsVisible && !isPaused && !keepControlsVisible) {
            delay(3000L)
            controlsVisible = false
            onControlsVisibilityChange(false)
        }
    }
    // Also runs on first composition, so the caller always learns the starting visibility: hidden
    // in fullscreen, shown otherwise.
    LaunchedEffect(isFullscreen) {
        controlsVisible = !isFullscreen
        onControlsVisibilityChange(controlsVisible)
    }

    // isSpeedBoosted tracks the 2x playback rate and showSpeedIndicator drives the "2x" label;
    // every path sets or clears both together.
    var isSpeedBoosted by remember { mutableStateOf(false) }
    var showSpeedIndicator by remember { mutableStateOf(false) }
    var activePlayer by remember { mutableStateOf<ExoPlayer?>(null) }
    val doubleTapState = rememberDoubleTapHeartState()
    // Zoom state is keyed on feedId and isFullscreen, so a new post or a change of mode starts
    // from the identity transform, scale 1 and progress 0.
    var zoomTransform by remember(feedId, isFullscreen) { mutableStateOf(ZoomTransform.Identity) }
    val scope = rememberCoroutineScope()
    var zoomResetJob by remember(feedId, isFullscreen) { mutableStateOf<Job?>(null) }
    var zoomProgress by remember(feedId, isFullscreen) { mutableFloatStateOf(0f) }
    var zoomScale by remember(feedId, isFullscreen) { mutableFloatStateOf(1f) }

    // Clears pause and speed-boost state when the item is reused for a different post.
    LaunchedEffect(feedId) {
        isPaused = false
        isSpeedBoosted = false
        showSpeedIndicator = false
    }

    // Drives VideoFeedPlayer and is also a key of the volume effect, so volume is set again when
    // playback starts or stops.
    val shouldPlay = isVisible && !isPaused
    // Sets volume to 0 when muted and 1 otherwise, once the player is ready and again after each
    // mute or playback change.
    LaunchedEffect(isMuted, activePlayer, shouldPlay) {
        activePlayer?.volume = if (isMuted) 0f else 1f
    }

    // Shared-bounds transition is applied only when a key is given, otherwise a no-op Modifier.
    val sharedBoundsModifier = if (sharedElementKey != null) {
        Modifier.optionalSharedBounds(sharedElementKey)
    } else {
        Modifier
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .then(sharedBoundsModifier)
            .pointerInput(feedId, isFullscreen) {
                // In fullscreen a tap toggles the controls, otherwise it toggles pause. A double
                // tap fires a haptic, the heart at the tap offset, the like callback and, with a
                // ready player, the position callback. A long press switches to 2x speed.
                detectTapGestures(
                    onTap = {
                        if (isFullscreen) {
                            controlsVisible = !controlsVisible
                            currentOnControlsVisibilityChange(controlsVisible)
                        } else {
                            isPaused = !isPaused
                        }
                    },
                    onDoubleTap = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        doubleTapState.trigger(it)
                        currentOnDoubleTapLike()
                        activePlayer?.let { currentOnDoubleTapAt?.invoke(it.currentPosition) }
                    },
                    onLongPress = {
                        isSpeedBoosted = true
                        showSpeedIndicator = true
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        activePlayer?.playbackParameters = PlaybackParameters(2f)
                    },
                )
            }
            .pointerInput(feedId, isFullscreen) {
                // Pinch to zoom in fullscreen; snaps back when the fingers are lifted.
                if (!isFullscreen) return@pointerInput
                // awaitFirstDown with requireUnconsumed = false lets a pinch begin even when the
                // tap detector has already consumed the down event.
                awaitEachGesture {
                    awaitFirstDown(requireUnconsumed = false)
                    do {
                        val event = awaitPointerEvent()
                        // Only events with two or more pressed pointers zoom, so single-finger
                        // drags are ignored. A new pinch cancels any running snap-back and ends a
                        // speed boost that a long press may have started before the second finger
                        // landed.
                        if (event.changes.count { it.pressed } > 1) {
                            zoomResetJob?.cancel()
                            if (isSpeedBoosted) {
                                isSpeedBoosted = false
                                showSpeedIndicator = false
                                activePlayer?.playbackParameters = PlaybackParameters(1f)
                            }
                            // Zoom compounds across events: factors 1.2 then 1.1 give zoomScale
                            // 1.32 and zoomProgress 0.32. Pan deltas add to the offset in the same
                            // way.
                            zoomScale *= event.calculateZoom()
                            zoomProgress = zoomScale - 1f
                            zoomTransform = zoomTransform.copy(offset = zoomTransform.offset + event.calculatePan())
                            // Consumes the multi-touch changes so the other pointer handlers see
                            // them as used.
                            event.changes.forEach { it.consume() }
                        }
                    } while (event.changes.any { it.pressed })
                    // Start values are captured so all three 180 ms animations run in parallel
                    // from a fixed point. The offset is scaled by a fraction going from 1 to 0, so
                    // an offset of (100, -40) is (50, -20) halfway through.
                    val startScale = zoomScale
                    val startProgress = zoomProgress
                    val startTransform = zoomTransform
                    // The child launches belong to this job, so the cancel in the pinch branch
                    // stops all three animations at once.
                    zoomResetJob = scope.launch {
                        launch {
                            animate(startScale, 1f, animationSpec = tween(180)) { value, _ -> zoomScale = value }
                        }
                        launch {
                            animate(startProgress, 0f, animationSpec = tween(180)) { value, _ -> zoomProgress = value }
                        }
                        animate(1f, 0f, animationSpec = tween(180)) { value, _ ->
                            zoomTransform = startTransform.copy(offset = startTransform.offset * value)
                        }
                    }
                }
            }
            .pointerInput(feedId) {
                // Ends the long-press speed boost once every pointer is released.
                awaitPointerEventScope {
                    // Loops for the life of the handler, which is keyed only on feedId. Any event
                    // with nothing pressed while boosted resets the rate to 1 with a lighter
                    // haptic, whichever handler started the boost.
                    while (true) {
                        val event = awaitPointerEvent()
                        if (event.changes.none { it.pressed } && isSpeedBoosted) {
                            isSpeedBoosted = false
                            showSpeedIndicator = false
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            activePlayer?.playbackParameters = PlaybackParameters(1f)
                        }
                    }
                }
            },
    ) {
        // The ready callback stores the player before forwarding it, so the gesture and volume
        // code can reach it.
        VideoFeedPlayer(
            feedId,
            playbackUrl,
            thumbnail,
            shouldPlay,
            isVisible,
            isLooping,
            onProgress,
            onPlaybackEnded,
            { readyPlayer ->
                activePlayer = readyPlayer
                onPlayerReady(readyPlayer)
            },
            player,
            isFullscreen,
            zoomProgress,
            {
                // Zoom scale is applied through the layer block given to the player, while
                // translation is applied by the outer graphicsLayer below.
                scaleX = zoomScale
                scaleY = zoomScale
            },
            Modifier
                .fillMaxSize()
                .graphicsLayer {
                    translationX = zoomTransform.offset.x
                    translationY = zoomTransform.offset.y
                },
        )
        // Normalises the handle: " @creator " becomes "creator". It is null when empty after
        // trimming or when isUserAnonymous is true; a null flag counts as not anonymous.
        val creatorHandle = feed.user?.username
            ?.trim()
            ?.removePrefix("@")
            ?.trim()
            ?.takeIf { it.isNotEmpty() && feed.isUserAnonymous != true }

        // The watermark respects the safe drawing area unless shown as a preview.
        VideoWatermark(
            creatorHandle,
            modifier = if (isPreview) {
                // Previews use a small fixed inset instead of window insets.
                Modifier.padding(6.dp)
            } else {
                // Keeps the watermark clear of the top and end system bars, then adds the
                // configurable top offset.
                Modifier
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top + WindowInsetsSides.End))
                    .padding(top = watermarkTopPadding, end = 14.dp)
            },
        )

        // Preview mode skips scrims, controls, speed label, play/pause icons and the heart
        // overlay.
        if (!isPreview) {
            if (isFullscreen) {
                // Each side scrim covers 20% of the width, dark at the outer edge and fading
                // inward; the right one reverses the colour list to mirror it.
                val sideScrimColors = listOf(
                    Color.Black.copy(alpha = 0.55f),
                    Color.Black.copy(alpha = 0.25f),
                    Color.Transparent,
                )
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxHeight()
                        .fillMaxWidth(0.2f)
                        .background(Brush.horizontalGradient(sideScrimColors)),
                )
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxHeight()
                        .fillMaxWidth(0.2f)
                        .background(Brush.horizontalGradient(sideScrimColors.reversed())),
                )
            } else {
                // Bottom scrim over the lower 40%; endY set to infinity stretches the gradient
                // over the full height of this box.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .fillMaxHeight(0.4f)
                        .graphicsLayer {
                            clip = false
                        }
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    Color.Black.copy(alpha = 0.3f),
                                    Color.Black.copy(alpha = 0.6f),
                                    Color.Black.copy(alpha = 0.8f),
                                ),
                                startY = 0f,
                                endY = Float.POSITIVE_INFINITY,
                            ),
                        ),
                )
            }
            // The controls receive controlsVisible, so the fullscreen auto-hide and tap toggle
            // also apply to them.
            VideoFeedControls(
                feed,
                controlsVisible,
                isMuted,
                isFollowing,
                isOwnVideo,
                currentUserId,
                onLikeClick,
                onCommentClick,
                onShareClick,
                onRepostClick,
                onSaveClick,
                onProfileClick,
                onToggleMute,
                onFollowClick,
                onMoreClick,
                onQualityClick,
                qualityLabel,
                isFullscreen,
                actionsBottomPadding,
                Modifier
                    .fillMaxSize()
                    .padding(bottom = controlsBottomPadding)
                    .graphicsLayer {
                        clip = false
                    },
            )
            // Visible only while a long-press speed boost is active.
            AnimatedVisibility(
                visible = showSpeedIndicator,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 80.dp),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Text(text = "2x", color = Color.White)
            }
            // Fullscreen play/pause button, shown only with the controls. Toggling isPaused here
            // also restarts or cancels the auto-hide timer, because isPaused is one of its keys.
            AnimatedVisibility(
                visible = isFullscreen && controlsVisible,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The same label serves as click label and icon description, naming the action the
                // tap will perform.
                val playPauseLabel = stringResource(if (isPaused) R.string.feed_play else R.string.feed_pause)
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.45f), CircleShape)
                        .clickable(onClickLabel = playPauseLabel) {
                            isPaused = !isPaused
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(
                            if (isPaused) R.drawable.ic_play else R.drawable.ic_pause,
                        ),
                        contentDescription = playPauseLabel,
                        modifier = Modifier.size(32.dp),
                        tint = Color.White.copy(alpha = 0.95f),
                    )
                }
            }
            // Outside fullscreen a play icon appears only while paused; the root tap handler
            // resumes playback.
            AnimatedVisibility(
                visible = !isFullscreen && isPaused,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_play),
                    contentDescription = stringResource(R.string.feed_play),
                    tint = Color.White,
                )
            }
            // Reads the state that the double-tap handler triggers with the tap offset.
            DoubleTapHeartOverlay(
                doubleTapState,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        clip = false
                    },
            )
        }
    }
}
