package app.feed

/**
 * url is the only required field; duration, width and height may be null.
 */
data class Medium1(
    val url: String,
    val type: String?,
    val thumbnailUrl: String?,
    val spriteSheetUrl: String?,
    val spriteVttUrl: String?,
    val duration: Double?,
    val width: Int?,
    val height: Int?,
    val editorAudioTrackInfo: EditorAudioTrackInfoAlt?
)
