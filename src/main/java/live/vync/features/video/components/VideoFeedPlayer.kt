package live.vync.features.video.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import clip.ClipZoomDefaults
import coil.compose.AsyncImage
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.delay

/**
 * The player of one video page. It plays [externalPlayer] when one is handed in (only paused when
 * the page leaves), else a player of its own (built by the pool, so the chosen quality caps it),
 * released when the page leaves; the position of a
 * video left while playing is kept in [ClipZoomDefaults] and resumed. While [isVisible] it reports
 * the position and duration every quarter second; [shouldPlay] starts and stops it.
 */
@Composable
fun VideoFeedPlayer(
    videoId: String,
    videoUrl: String,
    thumbnailUrl: String?,
    shouldPlay: Boolean,
    isVisible: Boolean,
    isLooping: Boolean,
    onProgress: (Long, Long) -> Unit,
    onPlaybackEnded: () -> Unit,
    onPlayerReady: (ExoPlayer) -> Unit,
    externalPlayer: ExoPlayer?,
    isFullscreen: Boolean,
    zoomProgress: Float,
    videoLayer: GraphicsLayerScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val pool = remember(context) {
        context.applicationContext
            .takeIf { it is GeneratedComponentManager<*> }
            ?.let { EntryPointAccessors.fromApplication(it, VideoFeedEntryPoint::class.java).videoPlayerPool() }
    }
    val ownPlayer = remember(videoId, externalPlayer) {
        if (externalPlayer != null) null else (pool?.newPlayer() ?: ExoPlayer.Builder(context).build()).apply {
            setMediaItem(MediaItem.fromUri(videoUrl))
            (synchronized(ClipZoomDefaults.INSTANCE) { ClipZoomDefaults.defaultZoom[videoId] } as? Long)?.let { seekTo(it) }
            prepare()
        }
    }
    val player = externalPlayer ?: ownPlayer!!
    val isLoading = remember(player) { mutableStateOf(true) }
    val isPlaying = remember(player) { mutableStateOf(false) }
    val hasStarted = remember(player) { mutableStateOf(false) }
    val aspectRatio = remember(player) { mutableFloatStateOf(0f) }
    val durationMs = remember(player) { mutableStateOf(0L) }
    val keepScreenOn = remember { mutableStateOf(false) }
    val playerView = remember { mutableStateOf<Any?>(null) }
    val showControls = remember { mutableStateOf(false) }
    val currentOnEnded = rememberUpdatedState(onPlaybackEnded)

    DisposableEffect(player) {
        val listener = pool?.let {
            VideoPlayerListener(player, currentOnEnded, isLoading, isPlaying, aspectRatio, hasStarted, it, durationMs)
        }
        listener?.let { player.addListener(it) }
        onPlayerReady(player)
        val release = VideoDisposableEffect(
            externalPlayer != null, ownPlayer, externalPlayer, { _: Any? -> playerView.value = null }, videoId,
            isPlaying, showControls, keepScreenOn, isLoading,
        )
        onDispose {
            listener?.let { player.removeListener(it) }
            release.dispose()
            ownPlayer?.let { pool?.forgetPlayer(it) }
        }
    }
    LaunchedEffect(player, isLooping) {
        player.repeatMode = if (isLooping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }
    LaunchedEffect(player, shouldPlay) {
        player.playWhenReady = shouldPlay
        keepScreenOn.value = shouldPlay
    }
    LaunchedEffect(player, isVisible) {
        while (isVisible) {
            onProgress(player.currentPosition, player.duration.coerceAtLeast(0L))
            delay(250L)
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        AndroidView(
            factory = PlayerViewBinder(playerView as MutableState<*>, player) as (android.content.Context) -> android.view.View,
            update = { view -> PlayerViewBinder(player, keepScreenOn).invoke(view) },
            modifier = Modifier.fillMaxSize().graphicsLayer(videoLayer),
        )
        // The poster covers the frame until playback first starts.
        if (!hasStarted.value && !thumbnailUrl.isNullOrBlank()) {
            AsyncImage(
                model = thumbnailUrl,
                contentDescription = null,
                contentScale = if (isFullscreen) ContentScale.Fit else ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }
        if (isLoading.value && shouldPlay) {
            CircularProgressIndicator(color = Color.White, modifier = Modifier.size(36.dp))
        }
    }
}

/** Sets a Boolean state from Java callers. */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** True while the player is set to play and is playing or filling its buffer. */
fun isPlayingOrBuffering(player: ExoPlayer): Boolean =
    player.playWhenReady &&
        (player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_BUFFERING)
