/*
 * Stores the editor view model, the clip list and a start and end time. On invoke it passes them,
 * with the Composer and the stored change flags, to MultiClipTimelineKt.scrubRuler and returns
 * that call's result.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

import live.vync.features.editor.VideoEditorViewModel;

public final class MultiClipTimelineComposable implements Function2 {
    public final VideoEditorViewModel model;
    public final List clips;
    public final double startTime;
    public final double endTime;
    public final int changedFlags;

    public MultiClipTimelineComposable(VideoEditorViewModel model, List clips, double startTime, double endTime, int changedFlags) {
        this.model = model;
        this.clips = clips;
        this.startTime = startTime;
        this.endTime = endTime;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int argument must be a non-null Integer so it can be unboxed, but its value is not
        // used; changedFlags is passed on unchanged.
        return MultiClipTimelineKt.scrubRuler(this.model, this.clips, this.startTime, this.endTime, composer, this.changedFlags);
    }
}
