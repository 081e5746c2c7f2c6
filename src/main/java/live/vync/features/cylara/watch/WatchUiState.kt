package live.vync.features.cylara.watch

/**
 * State of the watch panel: the server's playback state [remote] and the local player's flags.
 * A cleared state has no url, so the panel shows nothing.
 */
data class WatchUiState(
    val remote: WatchState? = null,
    val isHost: Boolean = false,
    val buffering: Boolean = false,
    val error: EmbeddingMode? = null,
    val minimised: Boolean = false,
    val appActive: Boolean = true,
    val videoMuted: Boolean = false,
) {
    val remoteUrl: String?
        get() = remote?.takeIf { !it.cleared && it.videoId.isNotEmpty() }?.videoId

    val hasRemoteUrl: Boolean
        get() = remoteUrl != null

    /** The video should run: there is one, and the server says it is playing. */
    val isPlayable: Boolean
        get() = hasRemoteUrl && remote?.playing == true
}

/** Why the embedded player refused a video. */
enum class EmbeddingMode {
    EMBEDDING_DISABLED,
    AGE_RESTRICTED,
    UNAVAILABLE,
    VIDEO_UNAVAILABLE,
    PLAYER_ERROR,
}
