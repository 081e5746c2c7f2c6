package app.feed

/**
 * All three fields are non-null, so every value must be present at construction.
 */
data class EditorAudioTrackInfo(
    val id: String,
    val title: String,
    val artistName: String
)
