/*
 * Renders a shared video-watching session and turns taps and player callbacks into WatchEvents.
 * WatchPanel picks a layout and stacks optional slots around WatchVideo, which shows either the
 * embedded player surface or a refusal message, with a control bar underneath. WatchVideoSurface
 * puts the shared player into an Android view and registers a listener for each URL. That listener
 * feeds state changes, progress, duration and errors back up, while effects drive the player from
 * the session's play flag, mute flag and seq-driven seeks. WatchViewModel.handleAction turns those
 * events into commands, local state updates or a stop.
 */
package live.vync.features.cylara.watch

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect

import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

import kotlinx.coroutines.flow.update

import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.features.home.video.SingleYouTubePlayer
import live.vync.features.video.components.VideoProgressBar
import live.vync.features.video.components.VideoProgressState

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState as PlaybackState

// Renders the shared watch session: the embedded video plus the control bar.
// Host and viewers both render it; only the host gets the playback controls.
@Composable
fun WatchPanel(
    uiState: WatchUiState,
    player: SingleYouTubePlayer,
    onEvent: (WatchEvent) -> Unit,
    modifier: Modifier = Modifier,
    beforePlayer: @Composable () -> Unit = {},
    overlay: @Composable () -> Unit = {},
) {
    // With no remote URL the panel returns before emitting anything, so neither beforePlayer nor
    // overlay is shown either.
    val url = uiState.remoteUrl ?: return
    // Duration reported by the player, so the control bar can show
    // "current / total". Reset per video.
    var durationMs by remember(url) { mutableLongStateOf(0L) }
    // Only LayoutMode.PANEL mounts the live player surface below; other results leave the video
    // box without a player.
    val layout = WatchModeResolver.resolveMode(uiState.hasRemoteUrl, uiState.minimised, uiState.appActive)

    Column(
        modifier = modifier.fillMaxWidth().testTag("watch_panel"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The slots sit in one top-aligned column: beforePlayer above the video block, and overlay
        // below the control bar.
        beforePlayer()
        // onDurationChanged writes into durationMs held here, so the listener deep in the surface
        // supplies the control bar's total through a recomposition of this panel.
        WatchVideo(
            url = url, uiState = uiState, layout = layout, player = player,
            onEvent = onEvent, durationMs = durationMs,
            onDurationChanged = { durationMs = it },
        )
        overlay()
    }
}

@Composable
private fun WatchVideo(
    url: String,
    uiState: WatchUiState,
    layout: LayoutMode,
    player: SingleYouTubePlayer,
    onEvent: (WatchEvent) -> Unit,
    durationMs: Long,
    onDurationChanged: (Long) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The black 16:9 box keeps its size whether it holds the player, the refusal message or
        // nothing; with no error and a layout other than PANEL it stays empty.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.Black),
            contentAlignment = Alignment.TopStart,
        ) {
            // An error wins over layout: a refused video shows its message in every layout, while
            // the live surface is mounted only in PANEL with no error.
            if (uiState.error == null && layout == LayoutMode.PANEL) {
                WatchVideoSurface(
                    url = url, uiState = uiState, layout = LayoutMode.PANEL, player = player,
                    onEvent = onEvent, modifier = Modifier.fillMaxSize(),
                    onDurationChanged = onDurationChanged,
                )
            } else if (uiState.error != null) {
                RefusedVideo(uiState = uiState, onEvent = onEvent)
            }
        }

        // Seek readout plus the host's row (back / play-pause / forward /
        // change / stop).
        WatchControlBar(
            uiState = uiState,
            durationMs = durationMs,
            onEvent = onEvent,
        )
    }
}

// The player refused the embed: show why instead of a black box.
@Composable
private fun RefusedVideo(
    uiState: WatchUiState,
    onEvent: (WatchEvent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(messageRes(uiState.error)),
            color = Color.White,
            style = AppTypography.currentTypography.titleMedium,
            textAlign = TextAlign.Center,
        )
        // Only a host with a URL gets a button, and it sends Leave, which handleAction treats like
        // Stop; everyone else, including a host without a URL, sees the hint text.
        if (uiState.isHost && uiState.hasRemoteUrl) {
            TextButton(onClick = { onEvent(Leave) }) {
                Text(stringResource(R.string.watch_stop))
            }
        } else {
            Text(
                stringResource(R.string.watch_refused_viewer_hint),
                color = Color.White.copy(alpha = 0.7f),
                style = AppTypography.currentTypography.labelSmall,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun WatchControlBar(
    uiState: WatchUiState,
    durationMs: Long,
    onEvent: (WatchEvent) -> Unit,
) {
    val remote = uiState.remote
    val error = uiState.error
    val isHost = uiState.isHost
    // Position estimated locally from the last backend state.
    val positionMs = if (remote != null) expectedPositionMs(remote, System.currentTimeMillis()) else 0L

    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 4.dp)) {
        // The scrub row needs the same three conditions as the host buttons below: host, a URL and
        // no refusal.
        if (isHost && uiState.hasRemoteUrl && error == null) {
            // Remembered without keys and updated on every recomposition; positionMs is computed
            // during composition, so the readout moves only when something recomposes this bar.
            val progress = remember { VideoProgressState() }
            progress.update(positionMs, durationMs)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    formatTime(positionMs),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = AppTypography.currentTypography.labelSmall.copy(fontFeatureSettings = "tnum"),
                )
                // The fraction maps linearly onto the reported duration: dragging to 0.25 of a
                // 200000 ms video sends SeekTo(50000), and while duration is still 0 every scrub
                // sends SeekTo(0).
                VideoProgressBar(
                    progress,
                    { fraction: Float -> onEvent(SeekTo((fraction * durationMs).toLong())) },
                    true,
                    modifier = Modifier.weight(1f).padding(horizontal = 10.dp).testTag("watch_scrub"),
                )
                // "--:--" shows until the first progress tick reports a duration.
                Text(
                    if (durationMs > 0L) formatTime(durationMs) else "--:--",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    style = AppTypography.currentTypography.labelSmall.copy(fontFeatureSettings = "tnum"),
                )
            }
        } else if (error == null && durationMs > 0L) {
            // Viewers only get a thin read-only progress line.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .padding(horizontal = 10.dp)
                    .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)),
            ) {
                // Width is the played fraction, clamped to 0..1 so a position past the end or
                // below zero stays in the track: 30000 of 120000 ms fills a quarter.
                Box(
                    Modifier
                        .fillMaxHeight()
                        .fillMaxWidth((positionMs.toFloat() / durationMs).coerceIn(0f, 1f))
                        .background(AppColors.Accent),
                )
            }
        }

        // After a refusal the host keeps only the spacer and the stop icon here; back, play-pause,
        // forward and change all need error == null.
        if (isHost && uiState.hasRemoteUrl) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (isHost && uiState.hasRemoteUrl && error == null) {
                    ControlIcon(
                        Icons.Default.Replay10,
                        stringResource(R.string.watch_back_10),
                        "watch_back",
                    ) { onEvent(SeekBack) }
                    IconButton(
                        onClick = { onEvent(TogglePlay) },
                        modifier = Modifier.size(44.dp).testTag("watch_play_pause"),
                    ) {
                        // The icon shows the action that a tap would take: Pause while the session
                        // is playable, PlayArrow otherwise, matching how handleAction flips
                        // TogglePlay.
                        Icon(
                            if (uiState.isPlayable) Icons.Default.Pause else Icons.Default.PlayArrow,
                            stringResource(if (uiState.isPlayable) R.string.watch_pause else R.string.watch_play),
                            Modifier.size(28.dp),
                            tint = MaterialTheme.colorScheme.onSurface,
                        )
                    }
                    ControlIcon(
                        Icons.Default.Forward10,
                        stringResource(R.string.watch_forward_10),
                        "watch_forward",
                    ) { onEvent(SeekForward) }
                }
                Spacer(Modifier.weight(1f))
                if (error == null && isHost && uiState.hasRemoteUrl) {
                    ControlIcon(
                        Icons.Default.SwapHoriz,
                        stringResource(R.string.watch_change_video),
                        "watch_change_video",
                    ) { onEvent(PromptChange) }
                }
                // Stop stays available even after a refusal, so the host can always end the
                // session from this row.
                ControlIcon(
                    Icons.Default.Close,
                    stringResource(R.string.watch_stop),
                    "watch_stop",
                ) { onEvent(Stop) }
            }
        }
    }
}

@Composable
private fun ControlIcon(
    icon: ImageVector,
    contentDescription: String,
    tag: String,
    onClick: () -> Unit,
) {
    // The tag goes on the button itself, so each control can be found by its testTag string.
    IconButton(onClick = onClick, modifier = Modifier.testTag(tag)) {
        Icon(icon, contentDescription, tint = MaterialTheme.colorScheme.onSurface)
    }
}

/**
 * AndroidView hosting the shared [SingleYouTubePlayer]. Keeps it in step with the
 * session (play state, mute, the backend's seek cue) and reports the player's
 * duration through [onDurationChanged].
 */
@Composable
fun WatchVideoSurface(
    url: String,
    uiState: WatchUiState,
    layout: LayoutMode,
    player: SingleYouTubePlayer,
    onEvent: (WatchEvent) -> Unit,
    modifier: Modifier = Modifier,
    onDurationChanged: (Long) -> Unit = {},
    onReady: (() -> Unit)? = null,
) {
    // The player listener is created once per video, so it must read the
    // latest values through these.
    val currentOnReady = rememberUpdatedState(onReady)
    val latestUiState = rememberUpdatedState(uiState)
    val latestOnEvent = rememberUpdatedState(onEvent)
    val latestOnDurationChanged = rememberUpdatedState(onDurationChanged)
    // Every state below is keyed on url, so loading another video resets position, readiness,
    // pending seeks and errors together with a fresh listener.
    val playerPositionMs = remember(url) { mutableLongStateOf(0L) }
    // Starts as ready when the shared player is already in PLAYING, so the first-frame alignment
    // seek in onStateChange does not run.
    val playerReady = remember(url) { mutableStateOf(player.playbackState == PlaybackState.PLAYING) }
    // -1 never equals a clamped progress value, so the first onProgress after a reset always sends
    // PositionReported.
    val lastReportedPositionMs = remember(url) { mutableLongStateOf(-1L) }
    val lastProgressAtMs = remember(url) { mutableLongStateOf(0L) }
    val pendingSeekMs = remember(url) { mutableStateOf<Long?>(null) }
    val pendingSeekAtMs = remember(url) { mutableLongStateOf(0L) }
    // Records a seek the surface asked the player for.
    val seekPlayer: (Long) -> Unit = remember(url) {
        { targetMs: Long ->
            pendingSeekMs.value = targetMs
            // The timestamp and the optimistic playerPositionMs let the clearing effect at the end
            // treat the seek as done once the position reaches the target.
            pendingSeekAtMs.longValue = System.currentTimeMillis()
            playerPositionMs.longValue = targetMs
        }
    }
    // The refusal is kept locally so the play/pause effect stops driving the player even before
    // uiState carries the error.
    val playerError = remember(url) { mutableStateOf<EmbeddingMode?>(null) }
    val playerErrorAtMs = remember(url) { mutableLongStateOf(0L) }
    val lastPlaybackState = remember(url) { mutableStateOf(player.playbackState) }
    val onPlayerError: (EmbeddingMode) -> Unit = remember(url) {
        { error: EmbeddingMode ->
            playerError.value = error
            playerErrorAtMs.longValue = System.currentTimeMillis()
            // Refused is sent only while the session holds no error, so repeated player errors
            // produce a single event.
            if (latestUiState.value.error == null) latestOnEvent.value(Refused(error))
        }
    }
    val playerListener = remember(url) {
        object : SingleYouTubePlayer.PlayerStateListener {
            override fun onStateChange(state: PlaybackState) {
                lastPlaybackState.value = state
                // Every state change is reported, so buffering turns false as soon as any
                // non-BUFFERING state arrives.
                latestOnEvent.value(BufferingChanged(state == PlaybackState.BUFFERING))
                // Alignment happens at most once per URL: readiness latches on the first PLAYING,
                // and without a remote it latches with no seek. If onVideoStarted set playerReady
                // first, this branch never seeks.
                if (state == PlaybackState.PLAYING && !playerReady.value) {
                    playerReady.value = true
                    // First frame: line up with the session's clock.
                    val remote = latestUiState.value.remote ?: return
                    val target = expectedPositionMs(remote, System.currentTimeMillis())
                    seekPlayer(target)
                    // The player seeks in seconds: a target of 75500 ms becomes 75.5f.
                    player.youTubePlayer?.seekTo(target / 1000f)
                }
            }

            override fun onVideoStarted() {
                playerReady.value = true
            }

            override fun onError(error: EmbeddingMode) = onPlayerError(error)

            override fun onProgress(positionSeconds: Float, durationSeconds: Float) {
                // Seconds become whole milliseconds by truncation, e.g. 12.3456 s gives 12345 ms,
                // and negative values clamp to 0.
                val ms = (positionSeconds * 1000L).toLong().coerceAtLeast(0L)
                playerPositionMs.longValue = ms
                lastProgressAtMs.longValue = System.currentTimeMillis()
                // Duration is forwarded in milliseconds on every tick, not only when it changes.
                latestOnDurationChanged.value((durationSeconds * 1000L).toLong())
                // Ticks that repeat the last millisecond value are dropped, so only changed
                // positions reach the view model.
                if (ms != lastReportedPositionMs.longValue) {
                    lastReportedPositionMs.longValue = ms
                    latestOnEvent.value(PositionReported(ms))
                }
            }
        }
    }

    // Keyed on the listener for each URL: switching videos disposes first, removing the old
    // listener before the new one is added.
    DisposableEffect(playerListener) {
        player.listeners.add(playerListener)
        onDispose { player.listeners.remove(playerListener) }
    }

    // Not keyed on url; factory and update both store the view, and a change here reruns the
    // attach effect below.
    var playerView by remember { mutableStateOf<FrameLayout?>(null) }

    Box(modifier, contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = { ctx -> FrameLayout(ctx).also { playerView = it } },
            modifier = Modifier.fillMaxSize(),
            update = { playerView = it },
        )
        // A transparent touch catcher over the embed while an onReady callback
        // is set.
        currentOnReady.value?.let { ready ->
            Box(
                Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // The loop runs until this Box leaves composition. Any event with a
                        // pointer down calls ready, so a press followed by moves can call it
                        // several times.
                        awaitPointerEventScope {
                            while (true) {
                                val event = awaitPointerEvent()
                                if (event.changes.any { it.pressed }) ready()
                            }
                        }
                    },
            )
        }
    }

    // Puts the player into the hosting view once it exists.
    DisposableEffect(playerView, url) {
        val host = playerView
        // Attach takes the mute flag from the latest state; later mute changes arrive through the
        // videoMuted effect.
        if (host != null) player.attach(host, url, layout, latestUiState.value.videoMuted)
        // Dispose detaches the host captured here, so a new view or URL first undoes the old
        // pairing and then attaches the new one.
        onDispose { if (host != null) player.detach(host) }
    }

    // Play/pause follows the session.
    LaunchedEffect(uiState.isPlayable, url) {
        // After a player refusal, or before an embedded player exists, nothing happens, and the
        // effect runs again only when isPlayable or url changes.
        if (playerError.value != null) return@LaunchedEffect
        val embedded = player.youTubePlayer ?: return@LaunchedEffect
        if (uiState.isPlayable) {
            // Commands go out only on a mismatch with the last seen state: play when not PLAYING,
            // pause only from PLAYING, so a BUFFERING player is not paused.
            if (lastPlaybackState.value != PlaybackState.PLAYING) embedded.play()
        } else if (lastPlaybackState.value == PlaybackState.PLAYING) {
            embedded.pause()
        }
    }
    LaunchedEffect(uiState.videoMuted, url) {
        val muted = uiState.videoMuted
        // Skipped while no embedded player exists; attach already passed the mute flag in that
        // case.
        player.youTubePlayer?.let { SingleYouTubePlayer.applyMuted(it, muted) }
    }

    // `seq` is the backend's cue point: on each bump, seek to the position it
    // implies.
    val remote = uiState.remote
    // With seq as the key, the seek runs on each bump and on a URL change, but not when other
    // remote fields change alone.
    val seq = remote?.seq
    LaunchedEffect(seq, url) {
        // Skipped when there is no remote or the session already holds a refusal.
        if (remote == null || uiState.error != null) return@LaunchedEffect
        val target = expectedPositionMs(remote, System.currentTimeMillis())
        pendingSeekMs.value = target
        pendingSeekAtMs.longValue = System.currentTimeMillis()
        playerPositionMs.longValue = target
        // Resetting to -1 forces the next progress tick to be reported, even if it repeats the
        // previous millisecond value.
        lastReportedPositionMs.longValue = -1L
        player.youTubePlayer?.seekTo(target / 1000f)
    }

    // Clears a pending seek once the player has reached it.
    LaunchedEffect(remote, playerPositionMs.longValue, uiState.buffering) {
        // Keyed on the position, so this reruns on every progress tick; with nothing pending it
        // returns at once.
        val pending = pendingSeekMs.value ?: return@LaunchedEffect
        // A pending seek is held while the session is buffering or has no remote.
        if (remote == null || uiState.buffering) return@LaunchedEffect
        // Reaching or passing the target clears it and marks that position as already reported, so
        // a tick at exactly that value sends no PositionReported. Both seek paths set
        // playerPositionMs to the target, so the first run not blocked by buffering clears it.
        if (playerPositionMs.longValue >= pending) {
            pendingSeekMs.value = null
            lastReportedPositionMs.longValue = playerPositionMs.longValue
        } else if (!playerReady.value && pendingSeekAtMs.longValue == 0L) {
            seekPlayer(pending)
            player.youTubePlayer?.seekTo(pending / 1000f)
        }
    }
}

fun formatTime(ms: Long): String {
    // Milliseconds truncate to whole seconds, and negative input becomes 0.
    val total = (ms / 1000).coerceAtLeast(0)
    val h = total / 3600
    val m = (total % 3600) / 60
    val s = total % 60
    // Hours appear only from 3600 s and minutes are unpadded: 3725000 ms gives "1:02:05", and
    // 65000 gives "1:05".
    return when {
        h > 0 -> "%d:%02d:%02d".format(h, m, s)
        else -> "%d:%02d".format(m, s)
    }
}

fun WatchViewModel.handleAction(action: WatchEvent) {
    when (action) {
        // Both branches send the current local position with the opposite of isPlayable.
        TogglePlay -> if (state.value.isPlayable) sendCommand(position, false) else sendCommand(position, true)
        is SetPlaying -> if (action.playing) sendCommand(position, true) else sendCommand(position, false)
        // The skip buttons step 10000 ms through seekBy. A scrub's SeekTo sends an absolute
        // position clamped at 0 and keeps the remote's playing flag, which is false when there is
        // no remote.
        SeekBack -> seekBy(-10_000)
        SeekForward -> seekBy(10_000)
        is SeekTo -> sendCommand(action.positionMs.coerceAtLeast(0), state.value.remote?.playing == true)
        // Only the host can stop the shared session; a host leaving a refused video stops it too.
        Stop, Leave -> if (state.value.isHost) stop()
        // Mutes the video on this device only.
        ToggleMute -> { state.update { it.copy(videoMuted = !it.videoMuted) } }
        is PositionReported -> position = action.positionMs.coerceAtLeast(0L)
        is BufferingChanged -> { val b = action.buffering
            // This flag is what the pending-seek effect in the surface reads to hold a seek.
            state.update { it.copy(buffering = b) }
        }
        // PromptChange changes nothing here.
        PromptChange -> Unit
        // The player refused the embed: keep the error so the panel can show it.
        is Refused -> {
            val code = action.error
            // Buffering is cleared along with storing the error. The error then makes WatchVideo
            // swap to RefusedVideo, and it stops the surface's seq effect from seeking.
            state.update { it.copy(buffering = false, error = code) }
            restartHeartbeat()
        }
    }
}

/** Embed-failure codes → user-facing message. */
@Composable
private fun messageRes(code: EmbeddingMode?): Int =
    when (code) {
        // Null and any unlisted code fall through to the generic watch_error_player message.
        EmbeddingMode.EMBEDDING_DISABLED -> R.string.watch_error_embedding_disabled
        EmbeddingMode.AGE_RESTRICTED -> R.string.watch_error_age_restricted
        EmbeddingMode.UNAVAILABLE -> R.string.watch_error_unavailable
        else -> R.string.watch_error_player
    }
