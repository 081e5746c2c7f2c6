/*
 * Holds a clip id, a start time, a scale and an action callback, and on invoke passes them with
 * the Composer to MultiClipTimelineKt.timelineHeader, returning its result.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimelineClipContent implements Function2 {
    public final int clipId;
    public final double startTime;
    public final float scale;
    public final Function1 onAction;
    /**
     * For example, a stored value of 4 reaches timelineHeader as 5, while 5 stays 5.
     */
    public final int changedFlags;

    public TimelineClipContent(int clipId, double startTime, float scale, Function1 onAction, int changedFlags) {
        this.clipId = clipId;
        this.startTime = startTime;
        this.scale = scale;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming int is ignored and changedFlags is forwarded with the force bit set.
        return MultiClipTimelineKt.timelineHeader(this.clipId, this.startTime, this.scale, this.onAction, composer, this.changedFlags | 1);
    }
}
