package app.feed

/**
 * Unlike Medium, this has no hlsManifestUrl and nests EditorAudioTrackInfoV1 instead.
 * url is the only required field; duration, width and height may be null.
 */
data class Medium1(
    @JvmField val url: String,
    @JvmField val type: String?,
    @JvmField val thumbnailUrl: String?,
    @JvmField val spriteSheetUrl: String?,
    @JvmField val spriteVttUrl: String?,
    @JvmField val duration: Double?,
    @JvmField val width: Int?,
    @JvmField val height: Int?,
    @JvmField val editorAudioTrackInfo: EditorAudioTrackInfoV1?
)
