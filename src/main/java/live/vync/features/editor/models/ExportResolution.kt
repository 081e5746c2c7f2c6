package live.vync.features.editor.models

/**
 * Standard video export resolutions.
 *
 * Each entry defines height and approximate video bitrate.
 */
@Suppress("unused")
enum class ExportResolution(
    val label: String,
    val height: Int,
    /** Video bitrate in bps (approximate). */
    val bitrateBps: Int
) {
    /**
     * Kept highest first, and getAvailableResolutions keeps this order.
     */
    RES_2160P("4K", 2160, 35_000_000),
    RES_1080P("1080p", 1080, 12_000_000),
    RES_720P("720p", 720, 7_500_000),
    RES_480P("480p", 480, 4_000_000),
    RES_360P("360p", 360, 2_500_000);

    /**
     * Estimated file size in bytes for given duration (video bitrate + 128 kbps audio),
     * counting whole seconds only.
     */
    fun estimatedSizeBytes(durationMs: Long): Long {
        val audioBitrateBps = 128_000L
        // Adding the Long audio rate makes the sum Long. Example: 1080p gives 12,128,000 bps, or
        // 1,516,000 bytes/s; 2,500 ms counts as 2 s, giving 3,032,000 bytes.
        val totalBitrateBps = bitrateBps + audioBitrateBps
        // Size = bitrate (bits/sec) * duration (sec) / 8 (bits to bytes)
        return (totalBitrateBps / 8L) * (durationMs / 1000L)
    }

    companion object {
        /**
         * Resolutions whose height is at most maxHeight.
         */
        fun getAvailableResolutions(maxHeight: Int): List<ExportResolution> =
            entries.filter { it.height <= maxHeight }
    }
}
