/*
 * Renders one feed video tile in Compose, with a thumbnail always drawn underneath and a pooled
 * Media3 PlayerView shown above it only once the shared SingleFeedPlayer reports this video ready
 * with a first frame rendered. The tile is active when the surrounding autoplay scope picks it,
 * or, with no scope, when isVisible is true. Inside a scope the tile reports its window bounds so
 * the coordinator can make that choice. When active, an effect borrows or inflates a PlayerView,
 * hands it to the player and mirrors the player's playbackState into local flags that drive the
 * overlays. Leaving composition pauses the player and returns the view to the pool.
 */
package live.vync.features.home.components

import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import autoplay.LocalVideoAutoplayScope
import autoplay.VideoBounds
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import live.social.R
import live.vync.core.media.LocalWatermarkText
import live.vync.core.media.VideoWatermark
import live.vync.features.home.video.FeedSoundPreference
import live.vync.features.home.video.PlayerViewPool
import live.vync.features.home.video.SingleFeedPlayer
import live.vync.features.settings.utils.usePlaybackSettings
import java.util.Locale

/**
 * onAspectRatio is invoked whenever a new playback state for this videoId carries an aspect ratio.
 * With showOverlays false, the spinner, play badge, watermark and controls are hidden, but the
 * thumbnail and video still show.
 */
@OptIn(UnstableApi::class)
@Composable
fun FeedVideoView(
    videoId: String,
    videoUrl: String,
    thumbnailUrl: String?,
    isVisible: Boolean,
    onAspectRatio: ((Float) -> Unit)? = null,
    modifier: Modifier = Modifier,
    showOverlays: Boolean = true
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current

    // The player keeps a single currentKey, so this tile checks that key against videoId before
    // pausing, attaching a view or reading progress.
    val player: SingleFeedPlayer = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            FeedEntryPoint::class.java
        ).singleFeedPlayer()
    }

    val videoScope = LocalVideoAutoplayScope.current
    // Inside a scope, both conditions must hold: the scope's playing key equals this videoId, and
    // the coordinator's playing scope is this very scope. For example, with key "a" in two scopes,
    // only the tile in the scope the coordinator chose is active.
    val isActive = if (videoScope != null) {
        videoScope.playingKeyState.value == videoId && videoScope.coordinator.playingKeyState.value == videoScope
    } else {
        isVisible
    }

    // These are the last bounds measured by onGloballyPositioned, and stay null until the first
    // layout. The effect below reuses them when only isVisible changes and no new layout pass
    // happens.
    var boundsInWindow by remember { mutableStateOf<Rect?>(null) }

    if (videoScope != null) {
        LaunchedEffect(videoScope, videoId, isVisible) {
            // Re-register the last known bounds with the autoplay scope whenever visibility changes
            val bounds = boundsInWindow
            if (bounds != null) {
                val entry = VideoBounds(videoId, bounds, isVisible)
                val entries = videoScope.visibleBounds
                // The coordinator is notified only when the stored entry differs from the new one,
                // so unchanged bounds trigger no re-evaluation.
                if (entries[videoId] != entry) {
                    entries[videoId] = entry
                    videoScope.onBoundsChanged()
                }
            }
        }
        // When the tile leaves composition or its videoId changes, its entry is dropped so the
        // coordinator stops considering it.
        DisposableEffect(videoScope, videoId) {
            onDispose {
                videoScope.visibleBounds.remove(videoId)
                videoScope.onBoundsChanged()
            }
        }
    }

    // These flags are keyed by videoId, so a tile reused for another video starts with them all
    // false.
    var hasStartedVideo by remember(videoId) { mutableStateOf(false) }
    var isBuffering by remember(videoId) { mutableStateOf(false) }
    var isReady by remember(videoId) { mutableStateOf(false) }

    // Gather user's sound preference
    val soundPreference: FeedSoundPreference = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            FeedEntryPoint::class.java
        ).feedSoundPreference()
    }
    val isSoundEnabled by soundPreference.isSoundEnabled.collectAsState()
    var hasRenderedFirstFrame by remember(videoId) { mutableStateOf(false) }

    // Observe progress updates
    val videoPosition = remember(videoId) { mutableLongStateOf(0L) }
    val videoDuration = remember(videoId) { mutableLongStateOf(0L) }

    // This holder is not keyed by videoId, so one PlayerView stays with the tile across video
    // changes until disposal.
    var playerViewHolder by remember { mutableStateOf<PlayerView?>(null) }
    var isPlaying by remember { mutableStateOf(false) }

    // Keep the screen on only while this active video is playing
    LaunchedEffect(playerViewHolder, isPlaying, isActive) {
        playerViewHolder?.keepScreenOn = isActive && isPlaying
    }

    // This runs only when the tile leaves composition. attachedView is cleared only if it is still
    // this view, because another tile may already own the player. The view goes back to the pool
    // only when its context matches, since the pool loop below discards views from other contexts.
    DisposableEffect(Unit) {
        onDispose {
            playerViewHolder?.let { view ->
                synchronized(player) {
                    if (player.attachedView === view) {
                        player.attachedView = null
                    }
                }
                view.player = null
                (view.parent as? ViewGroup)?.removeView(view)
                if (view.context == context) {
                    PlayerViewPool.views.addLast(view)
                }
            }
            playerViewHolder = null
        }
    }

    // This is filled by the thumbnail's onSizeChanged and reset to zero whenever either URL
    // changes.
    var requestSize by remember(videoUrl, thumbnailUrl) { mutableStateOf(IntSize.Zero) }

    // This is a square fallback size for the thumbnail request before layout. The value is coerced
    // to at least 1 so a zero-width window never yields a zero size.
    val defaultWidthPx = remember {
        windowInfo.containerSize.width.coerceAtLeast(1)
    }

    // The request is rebuilt once the real size arrives. For example, it starts at 1080x1080 for a
    // 1080-px window, then uses the measured tile size, such as 1080x1350. Without a thumbnail,
    // the video URL itself is loaded.
    val thumbnailImageRequest = remember(thumbnailUrl, videoUrl, requestSize) {
        ImageRequest.Builder(context)
            .data(thumbnailUrl ?: videoUrl)
            .crossfade(false)
            .scale(Scale.FILL)
            .apply {
                if (requestSize.width > 0 && requestSize.height > 0) {
                    size(requestSize.width, requestSize.height)
                } else {
                    size(defaultWidthPx, defaultWidthPx)
                }
            }
            .build()
    }

    // The lambda reads the preference at click time instead of the collected isSoundEnabled, so
    // the remembered lambda never toggles from a stale value.
    val onSoundToggle: () -> Unit = remember(player) {
        {
            val enabled = !soundPreference.isSoundEnabled.value
            soundPreference.soundState.value = enabled
            player.setSoundEnabled(enabled)
        }
    }

    val playbackSettings = usePlaybackSettings(isActive = isActive, isFullscreen = false)

    // This restarts on activation changes and on autoplay or sound-default changes. When inactive,
    // it pauses only if the player holds this key, then resets every flag and the progress to
    // zero.
    LaunchedEffect(videoId, isActive, playbackSettings.autoPlay, playbackSettings.soundOnByDefault) {
        if (!isActive) {
            if (player.currentKey == videoId) {
                player.pause()
            }
            hasStartedVideo = false
            isPlaying = false
            isBuffering = false
            isReady = false
            hasRenderedFirstFrame = false
            videoPosition.longValue = 0L
            videoDuration.longValue = 0L
            return@LaunchedEffect
        }
        // Let a fast scroll settle before taking over the shared player
        if (player.currentKey != videoId) {
            // If the tile is deactivated during this 180 ms wait, the effect is cancelled before
            // it touches the shared player.
            delay(180)
        }

        var view = playerViewHolder
        if (view == null) {
            // Reuse a pooled view created for this context, else inflate a new one
            val pool = PlayerViewPool.views
            var pooled: PlayerView? = null
            // Views from another context are removed from the pool and dropped, not put back.
            while (pool.isNotEmpty()) {
                val candidate = pool.removeFirst()
                if (candidate.context != context) {
                    continue
                }
                (candidate.parent as? ViewGroup)?.removeView(candidate)
                pooled = candidate
                break
            }
            // The pool is refilled after taking a view.
            PlayerViewPool.refill(context)
            view = pooled ?: LayoutInflater.from(context).inflate(R.layout.feed_player_view, null) as PlayerView

            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            view.useController = false
            view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            // Transparent shutter so the thumbnail stays visible underneath
            view.setShutterBackgroundColor(0)
            val cornerRadiusPx = with(density) { 12.dp.toPx() }
            // The outline is a 12dp rounded rectangle sized to the view's current bounds, and
            // clipToOutline makes the video surface follow it.
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(target: View, outline: Outline) {
                    outline.setRoundRect(0, 0, target.width, target.height, cornerRadiusPx)
                }
            }
            view.clipToOutline = true
            playerViewHolder = view
        }

        // The player itself is the lock, matching the disposal path. A view is bound directly only
        // when the player already holds this key. Otherwise the view reaches the player only
        // through the play call below.
        synchronized(player) {
            if (player.currentKey == videoId) {
                player.attachedView = view
                if (!player.isReleased) {
                    player.exoPlayer?.let { view.player = it }
                }
            }
        }

        // The sound default from settings is applied once per preference instance. Later tiles
        // keep whatever the user toggled.
        if (!soundPreference.initialized) {
            soundPreference.initialized = true
            soundPreference.soundState.value = playbackSettings.soundOnByDefault
        }
        player.setSoundEnabled(soundPreference.isSoundEnabled.value)
        player.play(videoId, videoUrl, view, playbackSettings.autoPlay)
        hasStartedVideo = true

        // States for other keys map to null, and distinctUntilChanged collapses them, so one null
        // arrives when another video takes the player and marks this tile not playing. Collection
        // runs until the effect is cancelled.
        player.playbackState
            .map { state -> if (state.key == videoId) state else null }
            .distinctUntilChanged()
            .collect { state ->
                if (state == null) {
                    isPlaying = false
                    return@collect
                }
                isPlaying = state.isPlaying
                isBuffering = state.isBuffering
                isReady = state.isReady
                // firstFrameRendered is latched: a later state without it does not hide the video
                // again.
                if (state.firstFrameRendered) {
                    hasRenderedFirstFrame = true
                }
                state.aspectRatio?.let { onAspectRatio?.invoke(it) }
            }
    }

    // Poll playback progress once per second while this video is started
    LaunchedEffect(hasStartedVideo, videoId) {
        if (!hasStartedVideo) return@LaunchedEffect
        while (true) {
            delay(1000)
            val state = player.playbackState.value
            if (state.key == videoId) {
                videoPosition.longValue = state.positionMs
                videoDuration.longValue = state.durationMs
            }
        }
    }

    // On a videoId change or disposal, the previous video is paused if it still owns the player,
    // and its progress is cleared.
    DisposableEffect(videoId) {
        onDispose {
            if (player.currentKey == videoId) {
                player.pause()
            }
            hasStartedVideo = false
            isReady = false
            videoPosition.longValue = 0L
            videoDuration.longValue = 0L
        }
    }

    // The video becomes visible only after all three are true. Until then the thumbnail stays
    // uncovered.
    val showVideo by remember(videoId) {
        derivedStateOf { hasStartedVideo && isReady && hasRenderedFirstFrame }
    }

    // Hide the video immediately when it should not be shown
    val playerAlpha by animateFloatAsState(
        targetValue = if (showVideo) 1f else 0f,
        animationSpec = snap(),
        label = "video_alpha"
    )

    // The placeholder is a dark solid color painted under the thumbnail while it loads.
    val placeholder = remember { ColorPainter(Color(0xFF1F1F1F)) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .then(
                if (videoScope != null) {
                    val updateBounds: (Rect) -> Unit = { boundsInWindow = it }
                    // Each layout pass stores the bounds for the visibility effect above and
                    // updates the scope's entry, using the same compare-then-notify rule.
                    Modifier.onGloballyPositioned { coordinates ->
                        val bounds = coordinates.boundsInWindow()
                        updateBounds(bounds)
                        val entry = VideoBounds(videoId, bounds, isVisible)
                        if (videoScope.visibleBounds[videoId] != entry) {
                            videoScope.visibleBounds[videoId] = entry
                            videoScope.onBoundsChanged()
                        }
                    }
                } else Modifier
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Always show the thumbnail background
        AsyncImage(
            model = thumbnailImageRequest,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { requestSize = it },
            placeholder = placeholder,
            contentScale = ContentScale.Crop
        )

        // Show the player view once one is attached
        playerViewHolder?.let { view ->
            AndroidView(
                factory = { view },
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(playerAlpha)
            )
        }

        // Buffering Indicator
        if (showOverlays && hasStartedVideo && isBuffering) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Color.White)
            }
        }

        // Because && binds tighter than ||, the badge shows when the tile is inactive, or when
        // autoplay is off and nothing is playing.
        if (showOverlays && (!isActive || !playbackSettings.autoPlay && !isPlaying)) {
            PlayButtonOverlay()
        }

        if (showOverlays && showVideo) {
            // The watermark appears only together with the visible video, never over the bare
            // thumbnail.
            VideoWatermark(LocalWatermarkText.current)
        }

        // The controls need a ready player, so the timer and mute button never show for a video
        // that has not loaded.
        if (showOverlays && hasStartedVideo && isReady) {
            VideoControlsOverlay(videoPosition, videoDuration, isSoundEnabled, onSoundToggle)
        }
    }
}

@Composable
private fun PlayButtonOverlay() {
    Box(modifier = Modifier.fillMaxSize()) {
        FeedVideoPlayBadge()
    }
}

@Composable
private fun VideoControlsOverlay(
    videoPosition: State<Long>,
    videoDuration: State<Long>,
    isSoundEnabled: Boolean,
    onSoundToggle: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Timer and Progress
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .background(Color.Black.copy(alpha = 0.6f), CircleShape)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            TimeLabel(videoPosition, videoDuration)
        }
    }

    // The mute button sits in its own full-size padded box, separate from the timer row, and
    // aligns to the bottom end.
    Box(
        modifier = Modifier.fillMaxSize().padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Sound Setting Button
        FeedMuteButton(
            isSoundEnabled = isSoundEnabled,
            onSoundToggle = onSoundToggle,
            modifier = Modifier.align(Alignment.BottomEnd)
        )
    }
}

@Composable
private fun TimeLabel(videoPosition: State<Long>, videoDuration: State<Long>) {
    val currentPos = videoPosition.value
    val totalDur = videoDuration.value

    // Milliseconds become whole seconds by integer division. For example, 125400 ms gives 125 s,
    // shown as 2:05.
    val currentSec = (currentPos / 1000).toInt()
    val totalSec = (totalDur / 1000).toInt()

    // A total under one second, including zero or negative, shows a fixed zero label instead of
    // formatting the position.
    val timeString = if (totalSec <= 0) {
        "0:00 / 0:00"
    } else {
        String.format(Locale.getDefault(), "%d:%02d / %d:%02d", currentSec / 60, currentSec % 60, totalSec / 60, totalSec % 60)
    }

    Text(
        text = timeString,
        color = Color.White,
        fontSize = 12.sp
    )
}
