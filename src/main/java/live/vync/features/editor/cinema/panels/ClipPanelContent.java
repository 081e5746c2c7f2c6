/*
 * Holds every argument for AudioPanelKt.updateVoiceoverSection so the call can be replayed later
 * with only a composer supplied. invoke forwards the stored values in constructor order and
 * returns whatever that call returns. The flags stored here, not the integer passed to invoke, are
 * what reach the callee.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClipPanelContent implements Function2 {
    public final boolean enabled;
    public final float cornerRadius;
    public final long durationUs;
    public final List items;
    public final boolean selected;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final Function1 onValueChange;
    /**
     * Passed unchanged as the callee's last argument on every replay.
     */
    public final int flags;

    public ClipPanelContent(boolean enabled, float cornerRadius, long durationUs, List items,
                            boolean selected, Function0 onClick, Function0 onLongClick,
                            Function0 onDismiss, Function1 onValueChange, int flags) {
        this.enabled = enabled;
        this.cornerRadius = cornerRadius;
        this.durationUs = durationUs;
        this.items = items;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onValueChange = onValueChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        changedFlags = (Integer) changedFlags;
        return AudioPanelKt.updateVoiceoverSection(this.enabled, this.cornerRadius,
                this.durationUs, this.items, this.selected, this.onClick, this.onLongClick,
                this.onDismiss, this.onValueChange, (Composer) composer, this.flags);
    }
}
