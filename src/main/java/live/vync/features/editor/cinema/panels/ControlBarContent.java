/*
 * Stores a control's start and end values, its enabled and selected flags, six callbacks and
 * change flags. Each call takes a Composer and an int and passes all of these stored values to
 * TrimPanelKt.callRotateFlipCardContent.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ControlBarContent implements Function2 {
    public final float startValue;
    public final float endValue;
    public final boolean enabled;
    public final boolean selected;
    public final Function1 onChange;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onReset;
    /**
     * Passed on unchanged as the last argument of every call, and never combined with the int
     * given to invoke.
     */
    public final int changedFlags;

    public ControlBarContent(float startValue, float endValue, boolean enabled, boolean selected, Function1 onChange, Function0 onStart, Function0 onEnd, Function0 onPlay, Function0 onPause, Function0 onReset, int changedFlags) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.enabled = enabled;
        this.selected = selected;
        this.onChange = onChange;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onReset = onReset;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second argument is only unboxed, so it must be a non-null Integer; the callee's
        // return value is returned as is.
        return TrimPanelKt.callRotateFlipCardContent(this.startValue, this.endValue, this.enabled, this.selected, this.onChange, this.onStart, this.onEnd, this.onPlay, this.onPause, this.onReset, composer, this.changedFlags);
    }
}
