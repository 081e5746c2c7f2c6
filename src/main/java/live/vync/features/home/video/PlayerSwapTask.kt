package live.vync.features.home.video

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

/**
 * Loads mediaItem into player. It may run after the pool has reassigned the player.
 */
class SwapTask(
    private val pool: VideoPlayerPool,
    private val player: ExoPlayer,
    private val mediaItem: MediaItem,
    private val playWhenReady: Boolean,
    private val videoId: String,
) : Runnable {
    override fun run() {
        // Skip if the player has been handed to another video in the meantime.
        val stillActive = synchronized(pool) { pool.activePlayers[videoId] === player }
        // Only the check holds the pool lock. The steps below run unlocked.
        if (!stillActive) return
        player.stop()
        player.clearMediaItems()
        player.setMediaItem(mediaItem)
        player.prepare()
        if (playWhenReady) {
            // Others are paused only when switching videos, so reloading the current one does not
            // pause anything.
            if (pool.currentVideoId != videoId) {
                pool.pauseOthers(videoId)
                pool.currentVideoId = videoId
            }
            player.play()
            pool.borrowedState.value = true
        }
    }
}
