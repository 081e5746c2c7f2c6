package live.vync.core.media

/** The kind of a picked or attached media file ([MediaFile.type]). */
enum class MediaType {
    IMAGE,
    VIDEO,
    AUDIO,
    FILE,
    GIF,
    STICKER
}

typealias MediaType2 = MediaType
