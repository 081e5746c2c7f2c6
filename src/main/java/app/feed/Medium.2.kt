package app.feed

/**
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
    val editorAudioTrackInfo: EditorAudioTrackInfoCopy?
)
