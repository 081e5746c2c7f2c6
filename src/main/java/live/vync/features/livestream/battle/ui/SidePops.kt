/*
 * Turns increases in a side's count into pop entries, dropping the oldest once three are held, and
 * stamps each from a shared counter.
 */
package live.vync.features.livestream.battle.ui

import androidx.compose.runtime.snapshots.SnapshotStateList

internal fun updateSidePops(
    previousCounts: Array<Int?>,
    count: Int,
    isSuppressed: Boolean,
    pops: SnapshotStateList<TimestampedCount>,
    timestamps: LongArray
) {
    val previous = previousCounts[0]
    // Only growth pops: 10 then 14 adds 4, while a first reading or a drop adds nothing.
    val popAmount = if (previous == null) null else (count - previous).takeIf { it > 0 }
    previousCounts[0] = count
    if (popAmount == null || isSuppressed) return
    if (pops.size >= 3) pops.removeAt(0)
    pops.add(TimestampedCount(timestamps[0]++, popAmount))
}
