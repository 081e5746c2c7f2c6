package app.feed

/**
 * Unlike Medium, this has no hlsManifestUrl and nests EditorAudioTrackInfoV1 instead.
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
    val editorAudioTrackInfo: EditorAudioTrackInfoV1?
)
