/*
 * Stores everything MultiClipTimelineKt.trimHandle needs: the BoxScope, alignment,
 * pixelsPerSecond, selection and drag callbacks, a label, a payload and change flags. Compose can
 * then invoke the handle as a two-argument function with just a Composer.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiClipTimelineContent implements Function2 {
    public final int changed;
    public final Alignment alignment;
    public final String label;
    public final Function0 onDrag;
    public final Function1 onSelect;
    /**
     * Held as a plain Object and never inspected here; it goes through to trimHandle unchanged.
     */
    public final Object payload;
    public final float pixelsPerSecond;
    /**
     * Receiver scope that trimHandle gets as its first argument. It is captured once and not
     * re-read on later invocations.
     */
    public final BoxScope boxScope;

    public MultiClipTimelineContent(BoxScope boxScope, Alignment alignment, float pixelsPerSecond, Function1 onSelect, Function0 onDrag, String label, Object payload, int changed) {
        this.boxScope = boxScope;
        this.alignment = alignment;
        this.pixelsPerSecond = pixelsPerSecond;
        this.onSelect = onSelect;
        this.onDrag = onDrag;
        this.label = label;
        this.payload = payload;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second invoke argument is only cast and null-checked. changed is forwarded exactly
        // as stored, without setting any bit.
        return MultiClipTimelineKt.trimHandle(this.boxScope, this.alignment, this.pixelsPerSecond, this.onSelect, this.onDrag, this.label, this.payload, composer, this.changed);
    }
}
