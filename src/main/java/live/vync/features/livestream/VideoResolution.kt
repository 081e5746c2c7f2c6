package live.vync.features.livestream

/** Publishing resolutions a host device is offered (see recommendedResolution), by frame height. */
enum class VideoResolution(val height: Int) {
    H540(540),
    H720(720),
    H1080(1080)
}
