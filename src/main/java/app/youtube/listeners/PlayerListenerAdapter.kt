package app.youtube.listeners

import timber.log.Timber
import reporting.ErrorReporter
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView
import common.ComposeNodeHelper
import io.sentry.h4_2
import kotlin.math.abs
import live.vync.features.cylara.watch.BufferingChanged
import live.vync.features.cylara.watch.EmbeddingMode
import live.vync.features.cylara.watch.PositionReported
import live.vync.features.cylara.watch.Refused
import live.vync.features.cylara.watch.SeekTo
import live.vync.features.home.video.AccountPurger
import live.vync.features.home.video.SingleYouTubePlayer
class PlayerListenerAdapter(
    val target: Any,
    val kind: Int,
) : hg.a_2() {

    override fun a(second: Float) {
        when (kind) {
            2 -> {
                val player = target as SingleYouTubePlayer
                player.listeners.forEach { feed ->
                    feed.positionMs.longValue = (second * 1000).toLong()
                    // Every feed gets the position event before any host or seek filtering.
                    feed.onEvent.value(PositionReported(feed.positionMs.longValue))
                    val now = System.currentTimeMillis()
                    val lastPos = feed.lastPositionMs.longValue
                    val lastWall = feed.lastWallMs.longValue
                    // The previous sample is replaced before the early returns below, so each
                    // check measures from the report just before it, even when earlier reports
                    // were skipped.
                    feed.lastPositionMs.longValue = feed.positionMs.longValue
                    feed.lastWallMs.longValue = now

                    val uiState = feed.uiState.value
                    val syncOut = uiState.syncOut
                    // Only an active, error-free host with a sync reference and a non-negative
                    // previous position checks for seeks.
                    if (
                        !uiState.isHost ||
                        !uiState.appActive ||
                        uiState.error != null ||
                        syncOut == null ||
                        lastPos < 0L ||
                        !feed.hasSignificantActivity(now)
                    ) return@forEach

                    // A normal forward advance close to the elapsed wall time is not a seek.
                    val wallElapsed =
                        (now - lastWall).coerceAtLeast(0L)
                    // Example: last 10000 ms, now 10900 ms, 1000 ms of wall time passed: 900 minus
                    // 1000 is under 2500, so this is normal playback. A jump to 60000 ms goes past
                    // the limit, and any backward move is checked too.
                    val playerAdvance = feed.positionMs.longValue - lastPos
                    if (
                        playerAdvance >= 0L &&
                        playerAdvance - wallElapsed <= 2500L
                    ) return@forEach

                    val hostPositionMs =
                        com.facebook.imagepipeline.nativecode.b_2.X(syncOut, now)
                    // A jump that lands within 1500 ms of the host position computed from syncOut
                    // is not sent as a seek.
                    if (abs(feed.positionMs.longValue - hostPositionMs) <= 1500L) return@forEach
                    feed.onEvent.value(SeekTo(positionMs = feed.positionMs.longValue))
                }
            }
        }
    }

    override fun e(duration: Float) {
        when (kind) {
            2 -> {
                val player = target as SingleYouTubePlayer
                player.listeners.forEach { feed ->
                    feed.onDuration.value((duration * 1000).toLong())
                }
            }
        }
    }

    override fun c(youTubePlayer: gg.e_2) {
        when (kind) {
            1 -> {
                val legacyPlayerView = target as LegacyYouTubePlayerView
                legacyPlayerView.isYouTubePlayerReady = true
                val iterator = legacyPlayerView.f.iterator()
                if (iterator.hasNext()) {
                    throw ComposeNodeHelper.unexpectedElement(iterator)
                }
                legacyPlayerView.f.clear()
                val playerImpl = youTubePlayer as kg.e_2
                // Removes this adapter from playerImpl.d while holding the playerImpl.c lock.
                synchronized(playerImpl.c) {
                    playerImpl.d.remove(this)
                }
            }
            2 -> {
                val player = target as SingleYouTubePlayer
                player.youTubePlayer = youTubePlayer
                SingleYouTubePlayer.applySound(player = youTubePlayer, unmuted = player.soundPreference.settings.unmutedState.value)
                val videoId = player.videoId
                if (videoId != null) {
                    player.loadedVideoId = videoId
                    // Loading a video disarms pendingState and drops any stored values before the
                    // player is started.
                    player.pendingState.isEnabled = false
                    player.pendingState.volume = null
                    player.pendingState.isMuted = null
                    if (player.autoPlay) (youTubePlayer as kg.e_2).c(videoId, player.volume) else (youTubePlayer as kg.e_2).a(
                        videoId,
                        player.volume,
                    )
                }
            }
        }
    }

    override fun d(youTubePlayer: gg.e_2, state: gg.d_2) {
        when (kind) {
            0 -> {
                if (state == gg.d_2.PLAYING) {
                    val legacyPlayerView = target as LegacyYouTubePlayerView
                    if (!legacyPlayerView.g && !legacyPlayerView.a.e) {
                        (youTubePlayer as kg.e_2).e()
                    }
                }
            }
            2 -> {
                val player = target as SingleYouTubePlayer
                player.playbackState = state
                val pending =
                    when {
                        // While pendingState is disabled, the first state with an ordinal above 1
                        // re-enables it and uses the stored values once. The first two ordinals
                        // leave them waiting.
                        !player.pendingState.isEnabled ->
                            when (state.ordinal) {
                                0, 1 -> null
                                else -> {
                                    player.pendingState.isEnabled = true
                                    // pendingState.volume is passed on as the seek seconds and
                                    // isMuted as the play choice. Clearing them keeps them from
                                    // being applied again.
                                    val seconds = player.pendingState.volume
                                    val play = player.pendingState.isMuted
                                    AccountPurger(seconds, play).also {
                                        player.pendingState.volume = null
                                        player.pendingState.isMuted = null
                                    }
                                }
                            }
                        else -> null
                    }
                if (pending != null) {
                    pending.seekSeconds?.let { seconds -> (youTubePlayer as kg.e_2).g(seconds.toFloat()) }
                    when (pending.play) {
                        true -> (youTubePlayer as kg.e_2).f()
                        false -> (youTubePlayer as kg.e_2).e()
                        null -> Unit
                    }
                }
                player.listeners.forEach { feed ->
                    feed.playerState.value = state
                    val isUnmuted = feed.uiState.value.isUnmuted
                    // Sound is reapplied on every state change, using each feed's own unmute flag.
                    feed.player.youTubePlayer?.let { current ->
                        SingleYouTubePlayer.applySound(player = current, unmuted = isUnmuted)
                    }
                    feed.isPlayingState.value = state == gg.d_2.PLAYING
                    if (
                        state == gg.d_2.VIDEO_CUED &&
                            feed.uiState.value.isPlayable
                    ) feed.player.play()
                    val isPlaying =
                        state == gg.d_2.PLAYING
                    val isPaused =
                        state == gg.d_2.PAUSED
                    // Only the host reports play and pause. Buffering and other states never call
                    // onAutoPlay.
                    if (
                        feed.uiState.value.isHost &&
                            (isPlaying || isPaused)
                    ) {
                        feed.onAutoPlay(isPlaying)
                    }
                    feed.onEvent.value(
                        BufferingChanged(
                            isBuffering = state == gg.d_2.BUFFERING,
                        ),
                    )
                }
            }
        }
    }

    override fun b(error: gg.c_2) {
        when (kind) {
            2 -> {
                Timber.tag("SingleYouTubePlayer")
                val player = target as SingleYouTubePlayer
                // The loaded id can differ from player.videoId, so both are reported.
                val lastLoadedId = player.loadedVideoId
                ErrorReporter.report(
                    arrayOf<Any?>(lastLoadedId, player.videoId, error, player.playbackState),
                )
                // A failure here must not stop the Refused event from reaching the feeds.
                runCatching {
                    h4_2.f { scope ->
                        scope.message = "YT playback error"
                        scope.extras["videoId"] = lastLoadedId.orEmpty()
                        scope.extras["status"] = error.name
                    }
                }
                // Ordinals 1 and 4 map to EMBEDDING_DISABLED, 3 maps to VIDEO_UNAVAILABLE, and all
                // others map to PLAYER_ERROR.
                val embeddingMode =
                    when (error.ordinal) {
                        1 -> EmbeddingMode.EMBEDDING_DISABLED
                        3 -> EmbeddingMode.VIDEO_UNAVAILABLE
                        4 -> EmbeddingMode.EMBEDDING_DISABLED
                        else -> EmbeddingMode.PLAYER_ERROR
                    }
                player.listeners.forEach { feed ->
                    feed.onEvent.value(Refused(mode = embeddingMode))
                }
            }
        }
    }
}
