/*
 * Immutable group of playback and autoplay flags plus a policy string.
 */
package live.vync.features.settings.utils

data class PlaybackSettings(
    val shouldPlay: Boolean,
    val shouldMute: Boolean,
    val autoplayEnabled: Boolean,
    val autoplayPolicy: String,
    val autoplayNext: Boolean
)
