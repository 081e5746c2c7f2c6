/*
 * Holds playback progress as three snapshot states, so composables that read them recompose when
 * update writes new values. position and duration are stored as given, and progress is recomputed
 * from them on each update.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotLongStateKt;

public final class VideoProgressState {
    public final MutableFloatState progress;
    public final MutableLongState position;
    public final MutableLongState duration;

    public VideoProgressState() {
        MutableFloatState mutableFloatStateOf = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
        this.progress = mutableFloatStateOf;
        MutableLongState mutableLongStateOf = SnapshotLongStateKt.mutableLongStateOf(0L);
        this.position = mutableLongStateOf;
        MutableLongState mutableLongStateOf2 = SnapshotLongStateKt.mutableLongStateOf(0L);
        this.duration = mutableLongStateOf2;
    }

    public final long getPosition() {
        return this.position.getLongValue();
    }

    public final void update(long j, long j2) {
        this.position.setLongValue(j);
        this.duration.setLongValue(j2);
        // A duration of zero or less gives progress 0 instead of dividing by zero. For example,
        // position 15000 with duration 60000 gives 0.25. The ratio is not clamped, so a position
        // past the duration yields a value above 1.
        this.progress.setFloatValue(j2 > 0 ? ((float) j) / ((float) j2) : 0.0f);
    }

    public final long getDuration() {
        return this.duration.getLongValue();
    }
}
