/*
 * Snapshot-observed list of bursts for Compose readers, plus the last burst time in milliseconds,
 * starting at 0.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class HeartBurstState {
    public final SnapshotStateList<HeartBurst> bursts = SnapshotStateKt.mutableStateListOf();
    public long lastBurstTimeMs;
}
