/*
 * Binds a video item to a player. It reuses the player already mapped to the item's id, or else
 * takes a free pooled player, rebinds it and posts the media load to the main handler. Every pool
 * read and write here happens inside synchronized(pool). The chosen player, or null when the pool
 * is exhausted, is then published to Compose state with snapshots of buffering, duration and
 * position.
 */
package live.vync.features.home.components

import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import live.vync.features.home.video.PlaybackPriority
import live.vync.features.home.video.PlayerSwapTask
import live.vync.features.home.video.VideoPlayerPool

// 풀링 일관성: VideoPlayerPool 수정 시 synchronized(pool) 필수
internal class VideoPlayerSync(
    private val pool: VideoPlayerPool,
    private val videoId: String,
    private val mediaUrl: String,
    private val isActive: State<Boolean>,
    private val isMuted: State<Boolean>,
    private val playerState: MutableState<ExoPlayer?>,
    private val hasPlayer: MutableState<Boolean>,
    private val isBuffering: MutableState<Boolean>,
    private val durationState: MutableState<Long>,
    private val positionState: MutableState<Long>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val isPlaying = isActive.value
        val mutedNow = isMuted.value

        // Active items are marked HIGH and others MEDIUM, and this priority is stored only on a
        // newly acquired player.
        val priority = if (isPlaying) PlaybackPriority.HIGH else PlaybackPriority.MEDIUM
        val exoPlayer: ExoPlayer? = synchronized(pool) {
            val existing = pool.activePlayers[videoId]
            if (existing != null) {
                Timber.tag("VideoPlayerPool")
                ErrorReporter.logReusedPlayer(videoId, existing.hashCode(), isPlaying, existing.currentMediaItem?.localConfiguration?.uri?.toString()?.take(60))
                // Volume is reapplied on reuse because the mute flag may have changed since the
                // player was bound.
                existing.volume = if (mutedNow) 0f else 1f
                if (isPlaying) {
                    if (pool.currentVideoId != videoId) {
                        pool.pauseOthers(videoId)
                        pool.currentVideoId = videoId
                    }
                    existing.play()
                    pool.borrowedState.value = true
                }
                existing
            } else {
                // A null result leaves the item without a player, and hasPlayer becomes false.
                val pooled = pool.acquirePlayer()
                if (pooled == null) {
                    Timber.tag("VideoPlayerPool")
                    ErrorReporter.logPoolExhausted(videoId, priority, pool.pooledPlayers.size, pool.activePlayers.size)
                    null
                } else {
                    val previousId = pooled.videoId
                    // A recycled player still mapped to another id is unmapped first, so the old
                    // item no longer resolves to it.
                    if (previousId != null && previousId != videoId) {
                        pool.activePlayers.remove(previousId)
                        Timber.tag("VideoPlayerPool")
                        ErrorReporter.logPlayerReleased(previousId, pooled.player.hashCode())
                    }
                    Timber.tag("VideoPlayerPool")
                    ErrorReporter.logPlayerAssigned(videoId, pooled.player.hashCode(), mediaUrl.take(80), previousId ?: "none", pool.activePlayers.size)
                    pooled.videoId = videoId
                    pooled.priority = priority
                    pooled.lastUsed = System.currentTimeMillis()
                    pooled.player.volume = if (mutedNow) 0f else 1f
                    // The player is mapped before its media loads, so a concurrent lookup for this
                    // id reuses it instead of acquiring another.
                    pool.activePlayers[videoId] = pooled.player
                    val targetPlayer = pooled.player
                    val mediaItemToLoad = MediaItem.fromUri(mediaUrl)

                    // ▶ 항상 메인 스레드에서 세팅 보장
                    val swapTask = PlayerSwapTask(
                        pool    = pool,
                        targetPlayer   = targetPlayer,
                        mediaItemToLoad = mediaItemToLoad,
                        isPlaying      = isPlaying,
                        videoId        = videoId,
                    )
                    // Loading runs later on the main thread, so the player fields read below may
                    // still describe the previous media.
                    pool.mainHandler.post(swapTask)


                    pooled.player
                }
            }
        }


        playerState.value = exoPlayer
        hasPlayer.value = exoPlayer != null

        exoPlayer?.let { player ->
            isBuffering.value = player.playbackState == Player.STATE_BUFFERING || player.isLoading
            // Duration is C.TIME_UNSET, a negative value, until it is known, so it is clamped to
            // 0, and the position poll later fills in the first positive value.
            durationState.value = player.duration.coerceAtLeast(0L)
            positionState.value = player.currentPosition.coerceAtLeast(0L)
        }
    }
}
