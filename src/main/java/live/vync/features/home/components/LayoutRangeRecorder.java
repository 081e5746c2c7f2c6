/*
 * Writes per-index layout data into a shared SnapshotStateMap. Kind 0 stores a Float under index,
 * and every other kind stores the horizontal span of a laid-out node under index + 1. Because the
 * map is snapshot state, readers that observe it see each write.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class LayoutRangeRecorder implements Function1 {
    public final int kind;
    public final SnapshotStateMap map;
    public final int index;

    public LayoutRangeRecorder(SnapshotStateMap map, int index, int kind) {
        this.kind = kind;
        this.map = map;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        IntRange intRange;
        switch (this.kind) {
            case 0:
                Float value = (Float) obj;
                value.floatValue();
                // floatValue throws NullPointerException on null before anything is stored. The
                // value is then stored boxed.
                this.map.put(Integer.valueOf(this.index), value);
                return Unit.INSTANCE;
            default:
                LayoutCoordinates it = (LayoutCoordinates) obj;
                // x of the position in the parent, packed in the upper 32 bits as float bits
                int start = (int) Float.intBitsToFloat((int) (LayoutCoordinatesKt.positionInParent(it) >> 32));
                SnapshotStateMap snapshotStateMap = this.map;
                // The key is shifted by one, so the two kinds write different keys for the same
                // index. For example, index 2 stores a float at 2 and a range at 3.
                Integer valueOf = Integer.valueOf(this.index + 1);
                // The width is the upper 32 bits of the packed size, and the range runs from start
                // to start plus width. For example, an x of 40.7 truncates to 40, and a width of
                // 100 gives 40..140.
                long size_YbymL2g = it.getSize_YbymL2g() >> 32;
                intRange = new IntRange(start, ((int) size_YbymL2g) + start);
                snapshotStateMap.put(valueOf, intRange);
                return Unit.INSTANCE;
        }
    }
}
