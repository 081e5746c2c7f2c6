/*
 * Keeps the arguments of one FeedMediaGrid call (media list, flags, label, item callbacks, item
 * content and modifier) so the runtime can rerun just the grid with a new composer. It follows the
 * header lambda's capture-and-replay pattern: fields are set once in the constructor and read back
 * unchanged in invoke.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class FeedMediaGridLambda implements Function2<Composer, Integer, Unit> {
    // Tells the call sites apart; every mode recomposes the same grid.
    public final int mode;
    /**
     * Raw List and FunctionN types carry no element or argument types. Nothing here checks at
     * compile time that the items and callbacks fit what FeedMediaGrid expects.
     */
    public final List $mediaItems;
    public final boolean $enabled;
    public final String $label;
    public final Function2 $onItemClick;
    public final Function4 $itemContent;
    public final Function1 $onItemSelected;
    public final boolean $autoplay;
    public final Function0 $onClick;
    public final boolean $showAll;
    public final boolean $isCompact;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    /**
     * mode comes last. The fourteen arguments before it are stored one to one and reach
     * FeedMediaGrid in the same order.
     */
    public FeedMediaGridLambda(List mediaItems, boolean enabled, String label, Function2 onItemClick, Function4 itemContent, Function1 onItemSelected,
            boolean autoplay, Function0 onClick, boolean showAll, boolean isCompact, Modifier modifier, int changed, int changed1, int changed2, int mode) {
        this.mode = mode;
        this.$mediaItems = mediaItems;
        this.$enabled = enabled;
        this.$label = label;
        this.$onItemClick = onItemClick;
        this.$itemContent = itemContent;
        this.$onItemSelected = onItemSelected;
        this.$autoplay = autoplay;
        this.$onClick = onClick;
        this.$showAll = showAll;
        this.$isCompact = isCompact;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    /**
     * Unboxes the Integer and delegates to the typed overload. A null value throws here, and the
     * int itself is not used downstream because the stored flags are replayed instead.
     */
    @Override
    public Unit invoke(Composer p1, Integer p2) {
        invoke(p1, p2.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Forces the rerun the same way as the header lambda: bit 0 is set on the first flag word,
        // the second word passes through updateChangedFlags, and the third is passed as stored.
        FeedCardComponents.FeedMediaGrid(this.$mediaItems, this.$enabled, this.$label, this.$onItemClick, this.$itemContent, this.$onItemSelected, this.$autoplay, this.$onClick, this.$showAll, this.$isCompact, this.$modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$changed2);
    }
}
