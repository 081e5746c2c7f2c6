/*
 * Holds one feed video's display state: its loading and playback flags and its pixel dimensions.
 */
package live.vync.features.home.components

data class FeedVideoUiState(
    val videoId: String?,
    val isLoading: Boolean,
    val hasRenderedFirstFrame: Boolean,
    val isMuted: Boolean,
    val isPlaying: Boolean,
    val isBorrowed: Boolean,
    val videoWidth: Int,
    val videoHeight: Int,
)
