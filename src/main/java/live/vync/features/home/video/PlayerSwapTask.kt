package live.vync.features.home.video

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

/**
 * Loads mediaItemToLoad into targetPlayer. It may run after the pool has reassigned the player.
 */
class PlayerSwapTask(
    private val pool: VideoPlayerPool,
    private val targetPlayer: ExoPlayer,
    private val mediaItemToLoad: MediaItem,
    private val isPlaying: Boolean,
    private val videoId: String,
) : Runnable {
    override fun run() {
        // Skip if the player has been handed to another video in the meantime.
        val stillActive = synchronized(pool) { pool.activePlayers[videoId] === targetPlayer }
        // Only the check holds the pool lock. The steps below run unlocked.
        if (!stillActive) return
        targetPlayer.stop()
        targetPlayer.clearMediaItems()
        targetPlayer.setMediaItem(mediaItemToLoad)
        targetPlayer.prepare()
        if (isPlaying) {
            // Others are paused only when switching videos, so reloading the current one does not
            // pause anything.
            if (pool.currentVideoId != videoId) {
                pool.pauseOthers(videoId)
                pool.currentVideoId = videoId
            }
            targetPlayer.play()
            pool.borrowedState.value = true
        }
    }
}
