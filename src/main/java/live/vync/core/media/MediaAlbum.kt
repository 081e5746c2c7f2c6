/*
 * Holds a label, a playback hook used as filter, and an item count.
 */
package live.vync.core.media

data class MediaAlbum(
    val label: String,
    val filter: MediaPlaybackHook,
    val count: Int,
)
