package live.vync.core.media.service

/**
 * Playback state published by [VideoPlaybackManager].
 */
data class PlaybackState(
    val videoId: String? = null,
    val videoUrl: String? = null,
    val thumbnailUrl: String? = null,
    val isPlaying: Boolean = false,
    val isMuted: Boolean = false,
    val currentPosition: Long = 0L,
    val duration: Long = 0L,
    val isLoading: Boolean = false,
    val isEnded: Boolean = false,
    val hasRenderedFirstFrame: Boolean = false
)
