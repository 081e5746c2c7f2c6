package media

/** The shape a video is shown at, from the sizes its player reports. */
object AspectRatioUtils {
    /**
     * Width over height as displayed: the width is scaled by the pixel aspect ratio, and a frame
     * still to be turned a quarter (90 or 270 degrees) swaps the two. 0 while a side is unknown.
     */
    @JvmStatic
    fun displayAspectRatio(pixelWidthHeightRatio: Float, width: Int, height: Int, unappliedRotationDegrees: Int): Float {
        if (width <= 0 || height <= 0) return 0f
        val shownWidth = width * pixelWidthHeightRatio
        return if (unappliedRotationDegrees % 180 != 0) height / shownWidth else shownWidth / height
    }
}
