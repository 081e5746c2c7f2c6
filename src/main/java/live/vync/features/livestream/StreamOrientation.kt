package live.vync.features.livestream

/** Shape of a stream's video frame (see orientationOf); UNKNOWN until a frame size is known. */
enum class StreamOrientation {
    UNKNOWN,
    PORTRAIT,
    LANDSCAPE
}
