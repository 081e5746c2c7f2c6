/*
 * Replays one call of FeedComponents.feedMediaRow with the arguments captured at construction, so
 * Compose can rerun that composable with a new composer. Invoke returns whatever feedMediaRow
 * returns rather than Unit.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedListComposable implements Function2 {
    public final List items;
    public final String text;
    public final int position;
    public final boolean flagA;
    public final boolean flagB;
    public final Function0 onClick;
    public final boolean flagC;
    public final Function0 editComment;
    public final Function1 onState;
    public final String label;
    public final Modifier setup;
    /**
     * Changed bitmask for the first group of parameters, as recorded at the original call; invoke
     * sets its lowest bit before refreshing it.
     */
    public final int changed;
    /**
     * Changed bitmask for the parameters beyond those covered by changed; it is refreshed without
     * the added bit.
     */
    public final int changed1;
    /**
     * Mask of the parameters that were left at their defaults in the original call.
     */
    public final int defaults;

    public FeedListComposable(List items, String text, int position, boolean flagA, boolean flagB, Function0 onClick, boolean flagC, Function0 editComment, Function1 onState,
            String label, Modifier setup, int changed, int changed1, int defaults) {
        this.items = items;
        this.text = text;
        this.position = position;
        this.flagA = flagA;
        this.flagB = flagB;
        this.onClick = onClick;
        this.flagC = flagC;
        this.editComment = editComment;
        this.onState = onState;
        this.label = label;
        this.setup = setup;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * The flags argument is ignored. Both changed words pass through updateChangedFlags, the first
     * with the force bit set; defaults are passed as captured.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        // The composer is cast from Object, so passing anything other than a Composer fails with
        // ClassCastException.
        return FeedComponents.feedMediaRow(this.items, this.text, this.position, this.flagA, this.flagB, this.onClick, this.flagC, this.editComment, this.onState, this.label, this.setup, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
    }
}
