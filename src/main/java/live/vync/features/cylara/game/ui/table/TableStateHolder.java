/*
 * Each instance starts with two empty snapshot-state maps, one for seat entries and one for hand
 * entries; both fields are final, so the maps themselves are never replaced.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

public final class TableStateHolder {
    public final SnapshotStateMap seatStates = SnapshotStateKt.mutableStateMapOf();
    public final SnapshotStateMap handStates = SnapshotStateKt.mutableStateMapOf();
}
