package live.vync.features.cylara.watch

/**
 * Playback state of the shared video.
 */
internal data class WatchState(
    val videoId: String,
    val playing: Boolean,
    val positionMs: Long,
    val updatedAt: Long,
    val seq: Long,
    val cleared: Boolean,
)
