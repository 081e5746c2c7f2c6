package app.feed

/**
 * Every field except url may be null; duration is a Double, width and height Ints.
 * Only url is required; hlsManifestUrl may be null alongside the plain url.
 */
data class Medium(
    val url: String,
    val hlsManifestUrl: String?,
    val type: String?,
    val thumbnailUrl: String?,
    val spriteSheetUrl: String?,
    val spriteVttUrl: String?,
    val duration: Double?,
    val width: Int?,
    val height: Int?,
    val editorAudioTrackInfo: EditorAudioTrackInfo?
)
