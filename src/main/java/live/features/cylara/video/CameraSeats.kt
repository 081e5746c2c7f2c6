/*
 * Counts used and maximum camera seats; a zero maximum never counts as full.
 */
package live.features.cylara.video

data class CameraSeats(
    val used: Int,
    val max: Int,
    val holders: List<Any>,
) {
    val isFull: Boolean get() = max > 0 && used >= max

    companion object {
        val EMPTY = CameraSeats(0, 0, emptyList())
    }
}
