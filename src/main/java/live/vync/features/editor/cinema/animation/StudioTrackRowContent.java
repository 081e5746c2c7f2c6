/*
 * Stores every argument of a StudioTrackRowKt.StudioTrackRow call, along with its three flag ints,
 * so the call can be replayed later by passing a Composer to invoke. invoke adds bit 1 to the
 * first flag word, runs both flag words through updateChangedFlags, passes rowFlags as stored, and
 * returns Unit.
 */
package live.vync.features.editor.cinema.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StudioTrackRowContent implements Function2 {
    public final KeyframeTrack track;
    public final long startTime;
    public final long endTime;
    public final Long selectedId;
    public final Function1 onKeyframeChange;
    public final Function2 keyframeEditor;
    public final Function0 onTrackSelect;
    public final Function0 onTrackRemove;
    public final Modifier modifier;
    public final Long focusedId;
    public final Function0 onHeaderClick;
    /**
     * First changed-flags word for the row call, which gets bit 1 added in invoke before
     * conversion.
     */
    public final int changedFlags;
    /**
     * Second changed-flags word, converted without adding any bits.
     */
    public final int changedFlags2;
    /**
     * This reaches StudioTrackRow unchanged as its last argument.
     */
    public final int rowFlags;

    public StudioTrackRowContent(KeyframeTrack track, long startTime, long endTime, Long selectedId, Function1 onKeyframeChange, Function2 keyframeEditor, Function0 onTrackSelect, Function0 onTrackRemove, Modifier modifier, Long focusedId, Function0 onHeaderClick, int changedFlags, int changedFlags2, int rowFlags) {
        this.track = track;
        this.startTime = startTime;
        this.endTime = endTime;
        this.selectedId = selectedId;
        this.onKeyframeChange = onKeyframeChange;
        this.keyframeEditor = keyframeEditor;
        this.onTrackSelect = onTrackSelect;
        this.onTrackRemove = onTrackRemove;
        this.modifier = modifier;
        this.focusedId = focusedId;
        this.onHeaderClick = onHeaderClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.rowFlags = rowFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The argument order must match StudioTrackRow's parameter list, because the flag words
        // describe the parameters by position.
        StudioTrackRowKt.StudioTrackRow(this.track, this.startTime, this.endTime, this.selectedId, this.onKeyframeChange, this.keyframeEditor, this.onTrackSelect, this.onTrackRemove, this.modifier, this.focusedId, this.onHeaderClick, composer, $changed, $changed1, this.rowFlags);
        return Unit.INSTANCE;
    }
}
