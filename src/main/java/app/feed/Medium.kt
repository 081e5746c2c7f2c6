package app.feed

/**
 * Every field except url may be null; duration is a Double, width and height Ints.
 * Only url is required; hlsManifestUrl may be null alongside the plain url.
 */
data class Medium(
    @JvmField val url: String,
    @JvmField val hlsManifestUrl: String?,
    @JvmField val type: String?,
    @JvmField val thumbnailUrl: String?,
    @JvmField val spriteSheetUrl: String?,
    @JvmField val spriteVttUrl: String?,
    @JvmField val duration: Double?,
    @JvmField val width: Int?,
    @JvmField val height: Int?,
    @JvmField val editorAudioTrackInfo: EditorAudioTrackInfo?
)
