/*
 * Calls the GiftOverlay composable again with the playback state, done callback, modifier and
 * default mask it holds, using the composer it is given. Both kind branches do the same work, and
 * the Integer argument is unboxed but otherwise ignored.
 */
package live.vync.features.livestream.gift;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GiftOverlayLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    public final GiftPlayback $state;
    public final Function1 $onDone;
    public final int kind;

    /**
     * The last int only picks a branch; the two before it are the changed flags and the default
     * mask.
     */
    public GiftOverlayLambda(GiftPlayback giftPlayback, Function1 function1, Modifier modifier, int i, int i2, int i3) {
        kind = i3;
        $state = giftPlayback;
        $onDone = function1;
        $modifier = modifier;
        $$changed = i;
        $$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();

                // ORs bit 1 into the stored changed flags before updateChangedFlags, and passes
                // the default mask through unchanged.
                GiftOverlayKt.GiftOverlay($state, $onDone, $modifier, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                GiftOverlayKt.GiftOverlay($state, $onDone, $modifier, composer2, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
                return Unit.INSTANCE;
        }
    }
}
