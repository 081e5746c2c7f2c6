package app.youtube.listeners

import timber.log.Timber
import reporting.ErrorReporter
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import io.sentry.Sentry
import live.vync.features.cylara.watch.EmbeddingMode
import live.vync.features.home.video.SingleYouTubePlayer

/**
 * The listener [SingleYouTubePlayer] registers on its YouTube view ([kind] 2): it loads the
 * wanted video once the player is ready, applies the play and seek choices queued while it was
 * not, and passes state, progress and errors on to the player's listeners.
 */
class PlayerListenerAdapter(
    val target: Any,
    val kind: Int,
) : AbstractYouTubePlayerListener() {

    /** The loaded video's length in seconds, as last reported. */
    private var durationSeconds = 0f

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        when (kind) {
            2 -> {
                val player = target as SingleYouTubePlayer
                player.listeners.forEach { it.onProgress(second, durationSeconds) }
            }
        }
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        when (kind) {
            2 -> durationSeconds = duration
        }
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        when (kind) {
            2 -> {
                val player = target as SingleYouTubePlayer
                player.youTubePlayer = youTubePlayer
                SingleYouTubePlayer.applyMuted(youTubePlayer, muted = !player.soundPreference.soundFlow.value)
                val videoId = player.videoId
                if (videoId != null) {
                    player.loadedId = videoId
                    // Loading a video disarms pendingState and drops any stored values before the
                    // player is started.
                    player.pendingState.isEnabled = false
                    player.pendingState.volume = null
                    player.pendingState.isMuted = null
                    // savedVolume is the start position in seconds (setVolume seeks to it).
                    if (player.shouldPlay) {
                        youTubePlayer.loadVideo(videoId, player.savedVolume)
                    } else {
                        youTubePlayer.cueVideo(videoId, player.savedVolume)
                    }
                }
            }
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        when (kind) {
            2 -> {
                val player = target as SingleYouTubePlayer
                player.playbackState = state
                // While pendingState is disabled, the first state with an ordinal above 1
                // (past UNKNOWN and UNSTARTED) re-enables it and uses the stored values once:
                // pendingState.volume is the seek in seconds and isMuted the play choice.
                if (!player.pendingState.isEnabled && state.ordinal > 1) {
                    player.pendingState.isEnabled = true
                    val seconds = player.pendingState.volume
                    val play = player.pendingState.isMuted
                    // Clearing them keeps them from being applied again.
                    player.pendingState.volume = null
                    player.pendingState.isMuted = null
                    seconds?.let { youTubePlayer.seekTo(it) }
                    when (play) {
                        true -> youTubePlayer.play()
                        false -> youTubePlayer.pause()
                        null -> Unit
                    }
                }
                player.listeners.forEach { listener ->
                    listener.onStateChange(state)
                    if (state == PlayerConstants.PlayerState.PLAYING) listener.onVideoStarted()
                }
            }
        }
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        when (kind) {
            2 -> {
                Timber.tag("SingleYouTubePlayer")
                val player = target as SingleYouTubePlayer
                // The loaded id can differ from player.videoId, so both are reported.
                val lastLoadedId = player.loadedId
                ErrorReporter.report(lastLoadedId, player.videoId, error, player.playbackState)
                // A failure here must not stop the error from reaching the listeners.
                runCatching {
                    Sentry.captureMessage("YT playback error") { scope ->
                        scope.setExtra("videoId", lastLoadedId.orEmpty())
                        scope.setExtra("status", error.name)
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
                player.listeners.forEach { it.onError(embeddingMode) }
            }
        }
    }
}
