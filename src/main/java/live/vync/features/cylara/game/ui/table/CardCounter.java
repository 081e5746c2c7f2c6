/*
 * Keeps an integer count per TableItemKey in a snapshot-state map, and release lowers a count one
 * step at a time.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

public final class CardCounter {
    public final SnapshotStateMap counts = SnapshotStateKt.mutableStateMapOf();

    /**
     * Decrements the count for the key and removes the key once nothing is left.
     */
    public final void release(TableItemKey key) {
        SnapshotStateMap counts = this.counts;
        Integer current = (Integer) counts.get(key);
        int count;
        if (current != null) {
            count = current;
        } else {
            count = 0;
        }
        // A missing key counts as 0, so releasing it gives -1 and only the removal runs; a count
        // of 1 also ends in removal rather than storing 0.
        if (--count > 0) {
            counts.put(key, count);
            return;
        }
        counts.remove(key);
    }
}
