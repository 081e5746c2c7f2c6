/*
 * Audio track reference; id, title and artist name are all non-null.
 */
package app.feed

data class EditorAudioTrackInfo(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val artistName: String
)
