package live.vync.core.media.beauty

/**
 * The device's beauty quality: the statistics passes run at the frame size divided by [downscale]
 * (1280x720 at 4 gives 320x180).
 */
enum class BeautyTier(@JvmField val downscale: Int) {
    LOW(4),
    STANDARD(2)
}
