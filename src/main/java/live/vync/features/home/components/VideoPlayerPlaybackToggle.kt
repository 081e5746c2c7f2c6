/*
 * Starts or pauses this video's pooled player and sets its pool priority, holding the pool lock
 * while touching shared pool fields.
 */
package live.vync.features.home.components

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import live.vync.features.home.video.PlaybackPriority
import live.vync.features.home.video.VideoPlayerPool

// 풀링 일관성: VideoPlayerPool 수정 시 synchronized(pool) 필수
internal class VideoPlayerPlaybackToggle(
    private val shouldPlay: Boolean,
    private val pool: VideoPlayerPool,
    private val videoId: String,
    private val playerState: MutableState<ExoPlayer?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Nothing happens until a player has been assigned to this item.
        playerState.value ?: return
        if (shouldPlay) {
            synchronized(pool) {
                pool.activePlayers[videoId]?.let { ep ->
                    if (pool.currentVideoId != videoId) {
                        pool.pauseOthers(videoId)
                        pool.currentVideoId = videoId
                    }
                    ep.play()
                    pool.borrowedState.value = true
                }
            }
            pool.setPlayerPriority(videoId, PlaybackPriority.HIGH)
        } else {
            synchronized(pool) {
                pool.activePlayers[videoId]?.pause()
                // Only the focused video clears the borrowed flag, and pausing a background video
                // leaves it unchanged.
                if (pool.currentVideoId == videoId) {
                    pool.borrowedState.value = false
                }
            }
            pool.setPlayerPriority(videoId, PlaybackPriority.LOW)
        }

    }
}
