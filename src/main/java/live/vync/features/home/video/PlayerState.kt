package live.vync.features.home.video

/**
 * What the shared feed player is doing, as [SingleFeedPlayer.playbackState] publishes it.
 * The player starts silent, so a fresh state is muted.
 */
data class PlayerState(
    val videoId: String? = null,
    val isPlaying: Boolean = false,
    val isLoading: Boolean = false,
    val currentPosition: Long = 0L,
    val duration: Long = 0L,
    val progress: Float = 0f,
    val isMuted: Boolean = true,
    val hasRenderedFirstFrame: Boolean = false,
    val isLoadError: Boolean = false,
    val isBorrowed: Boolean = false,
)
