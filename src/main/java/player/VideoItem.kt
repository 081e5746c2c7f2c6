package player

import androidx.media3.exoplayer.ExoPlayer

/**
 * A playing video lent from one screen's player to another (see PlayerHandoffBridge): the player
 * itself, the key of the video it holds, where it was and whether it should keep playing.
 */
data class VideoItem(
    val exoPlayer: ExoPlayer,
    val videoId: String,
    val positionMs: Long,
    val shouldResumePlaying: Boolean,
    val repeatMode: Int,
)
