/*
 * Returns true only for counts above zero, so zero and negatives give false.
 */
package live.vync.features.video.screens

internal suspend fun isPositiveCount(count: Int): Boolean {
    return count > 0
}
