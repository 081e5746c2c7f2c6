/*
 * Wraps one call to KeyframeStudioKt.transportRowWithFlags as a two-argument Compose function. The
 * selection flag, start and end values, dismiss and confirm callbacks and change flags are
 * captured at construction, so the composable can be run later with only a Composer.
 */
package live.vync.features.editor.cinema.animation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KeyframeStudioContent implements Function2 {
    public final int changed;
    public final long end;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final boolean selected;
    public final long start;

    public KeyframeStudioContent(boolean selected, long start, long end, Function0 onDismiss, Function0 onConfirm, int changed) {
        this.selected = selected;
        this.start = start;
        this.end = end;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer and null-checked, never used. The stored
        // changed value is forwarded as is, with no bit added, unlike PanelComposable.
        return KeyframeStudioKt.transportRowWithFlags(this.selected, this.start, this.end, this.onDismiss, this.onConfirm, composer, this.changed);
    }
}
