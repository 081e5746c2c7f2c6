/*
 * Restarts the gifts tab composable when the Compose runtime recomposes its scope. It replays the
 * captured model, the three callbacks, the modifier and the original changed and default flags.
 * Both tag branches make the same call. They differ only in how the incoming flags are touched,
 * and neither branch uses the incoming value.
 */
package live.vync.features.wallet.gifts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restarts {@code GiftsTab} on recomposition. */
public final class GiftsTabLambda implements Function2 {
    public final int $tag;
    public final GiftsTabModel model;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Modifier modifier;
    public final int $changed;
    /**
     * Records which optional parameters were left at their defaults; it is forwarded unchanged on
     * every restart.
     */
    public final int $default;

    public GiftsTabLambda(GiftsTabModel model, Function1 firstCallback, Function1 secondCallback,
            Function1 thirdCallback, Modifier modifier, int changed, int $default, int tag) {
        this.$tag = tag;
        this.model = model;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.modifier = modifier;
        this.$changed = changed;
        this.$default = $default;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every tag, 0 or any other, leads to the same GiftsTab call.
        switch (this.$tag) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // OR-ing in 1 sets the force bit so the restarted call executes instead of
                // skipping, and updateChangedFlags then normalises the stored flags. For example,
                // $changed 0 becomes 1 before normalising.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                GiftsTabKt.GiftsTab(this.model, this.firstCallback, this.secondCallback, this.thirdCallback,
                        this.modifier, composer, updateChangedFlags, this.$default);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                GiftsTabKt.GiftsTab(this.model, this.firstCallback, this.secondCallback, this.thirdCallback,
                        this.modifier, composer, updateChangedFlags, this.$default);
                return Unit.INSTANCE;
            }
        }
    }
}
