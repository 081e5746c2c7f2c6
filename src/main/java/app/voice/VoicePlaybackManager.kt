/*
 * Keeps one MediaPlayer for the whole app behind lock, along with the URL it holds and whether it
 * has finished preparing. Playing a new URL drops the old player and prepares a new one
 * asynchronously. onPrepared then records the clip's length, applies any saved seek and speed, and
 * starts the player only if that URL is still the one meant to play. Seeks and speed changes for a
 * URL that is not loaded and prepared are stored per URL and applied later. Completion and errors
 * are handled on the main thread.
 */
package app.voice

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf

/**
 * Plays voice messages, one at a time, for every bubble of the app: starting one clip stops the
 * one before. Positions are in seconds. Its state is snapshot state, so a bubble that reads
 * [isPlaying] or [durations] recomposes when playback starts, pauses or ends anywhere.
 */
object VoicePlaybackManager {
    /**
     * Every method that reads or changes the player takes this lock; isPlaying reads playingUrl
     * without it.
     */
    @JvmField
    val lock = Any()

    /** Known clip lengths in seconds, by URL, filled in once a clip is prepared. */
    val durations = mutableStateMapOf<String, Int>()

    /**
     * The URL meant to play, set before preparing ends, so a bubble shows playing while its clip
     * loads.
     */
    private val playingUrl = mutableStateOf<String?>(null)
    private val speeds = HashMap<String, Float>()
    private val pendingSeeks = HashMap<String, Int>()
    private val pausedAt = HashMap<String, Int>()
    private var player: MediaPlayer? = null
    private var playerUrl: String? = null
    /**
     * The player gets position, seek and start calls only once this is true.
     */
    private var prepared = false

    fun isPlaying(url: String): Boolean = playingUrl.value == url

    fun getPositionSeconds(url: String): Int = synchronized(lock) {
        val current = player
        // A prepared player at 12,345 ms gives 12; an unloaded clip gives its saved position, or
        // 0.
        if (current != null && playerUrl == url && prepared) current.currentPosition / 1000 else pausedAt[url] ?: 0
    }

    @JvmStatic
    fun togglePlayback(context: Context, url: String) {
        if (isPlaying(url)) pause(url) else play(context, url)
    }

    fun toggle(context: Context, url: String) = togglePlayback(context, url)

    fun play(context: Context, url: String) {
        synchronized(lock) {
            val current = player
            // The same clip, already prepared, resumes without reloading.
            if (current != null && playerUrl == url && prepared) {
                applySpeed(current, url)
                current.start()
                playingUrl.value = url
                return
            }
            // Any other clip's player is dropped here without saving its position, unlike in
            // stopAll.
            release()
            val created = MediaPlayer()
            player = created
            playerUrl = url
            prepared = false
            playingUrl.value = url
            try {
                created.setDataSource(context.applicationContext, android.net.Uri.parse(url))
                created.setOnPreparedListener { ready -> onPrepared(ready, url) }
                created.setOnCompletionListener { onCompleted(url) }
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                created.setOnErrorListener { _, _, _ -> onCompleted(url); true }
                created.prepareAsync()
            } catch (e: Exception) {
                // A failed setup clears the state so no bubble stays shown as playing.
                release()
                playingUrl.value = null
            }
        }
    }

    fun pause(url: String) {
        synchronized(lock) {
            val current = player
            if (current != null && playerUrl == url && prepared && current.isPlaying) {
                current.pause()
                pausedAt[url] = current.currentPosition / 1000
            }
            // Cleared even while the clip is still preparing, which stops onPrepared from starting
            // it.
            if (playingUrl.value == url) playingUrl.value = null
        }
    }

    /** Moves the clip to [seconds]; a clip that is not loaded starts there when it is played. */
    @JvmStatic
    fun seekTo(seconds: Int, url: String) {
        synchronized(lock) {
            val current = player
            if (current != null && playerUrl == url && prepared) {
                current.seekTo(seconds * 1000)
            } else {
                // Kept until onPrepared consumes it.
                pendingSeeks[url] = seconds
            }
            // Also recorded as the paused position, so getPositionSeconds reports the new spot at
            // once.
            pausedAt[url] = seconds
        }
    }

    @JvmStatic
    fun seekWhenReady(seconds: Int, url: String) = seekTo(seconds, url)

    fun setPlaybackSpeed(url: String, speed: PlaybackSpeed) = setPlaybackSpeed(url, speed.multiplier)

    @JvmStatic
    fun setPlaybackSpeed(url: String, speed: Float) {
        synchronized(lock) {
            speeds[url] = speed
            val current = player
            // A paused clip gets the stored speed when play or onPrepared calls applySpeed.
            if (current != null && playerUrl == url && prepared && current.isPlaying) applySpeed(current, url)
        }
    }

    fun setSpeed(url: String, speed: Float) = setPlaybackSpeed(url, speed)

    @JvmStatic
    fun stopAll() {
        synchronized(lock) {
            val current = player
            val url = playerUrl
            if (current != null && url != null && prepared) pausedAt[url] = current.currentPosition / 1000
            release()
            playingUrl.value = null
        }
    }

    private fun onPrepared(ready: MediaPlayer, url: String) {
        synchronized(lock) {
            // A player released or replaced since prepareAsync is ignored.
            if (player !== ready) return
            prepared = true
            durations[url] = ready.duration / 1000
            // A pending seek wins over the paused position; zero means no seek is made.
            val seek = pendingSeeks.remove(url) ?: pausedAt[url]
            if (seek != null && seek > 0) ready.seekTo(seek * 1000)
            if (playingUrl.value == url) {
                applySpeed(ready, url)
                ready.start()
            }
        }
    }

    private fun onCompleted(url: String) {
        // Listeners run on the player's looper; the state change goes to the main thread.
        Handler(Looper.getMainLooper()).post {
            synchronized(lock) {
                pausedAt.remove(url)
                // Only the clip still loaded is released; a newer one started meanwhile is left
                // alone.
                if (playerUrl == url) release()
                if (playingUrl.value == url) playingUrl.value = null
            }
        }
    }

    private fun applySpeed(target: MediaPlayer, url: String) {
        val speed = speeds[url] ?: return
        // Any failure is ignored and the clip keeps its current speed.
        runCatching { target.playbackParams = target.playbackParams.setSpeed(speed) }
    }

    private fun release() {
        // Release errors are ignored; the fields are reset so the next play builds a new player.
        player?.let { runCatching { it.release() } }
        player = null
        playerUrl = null
        prepared = false
    }
}
