package live.vync.core.media.beauty

/**
 * Quality tier of the beauty renderer, fixed by the device tier: a LOW device works on a smaller
 * copy of the frame ([downscale] divides its width and height).
 */
enum class BeautyTier(@JvmField val downscale: Int) {
    LOW(4),
    STANDARD(2),
}
