/*
 * Tracks one ExoPlayer with its assigned video id, playback priority and last-used time.
 */
package live.vync.features.home.video

import androidx.media3.exoplayer.ExoPlayer

internal data class PooledPlayer(
    val player: ExoPlayer,
    var videoId: String? = null,
    var priority: PlaybackPriority = PlaybackPriority.LOW,
    var lastUsed: Long,
)
