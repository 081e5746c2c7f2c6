/*
 * Recomposition callback that calls WatchPanel again with the watch state, player, callbacks and
 * modifier captured when it was created. Both kinds make the same call, with $flags ORed with 1
 * and $default passed unchanged. They differ only in that kind 0 first casts and unboxes the
 * second argument, which throws ClassCastException if it is not an Integer.
 */
package live.vync.features.cylara.watch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.video.SingleYouTubePlayer;

public final class WatchPanelLambda implements Function2 {
    public final Modifier arg3;
    public final Function2 arg4;
    public final Function2 arg5;
    public final WatchUiState arg0;
    public final SingleYouTubePlayer arg1;
    public final Function1 arg2;
    /**
     * Both come from the original WatchPanel call and are re-sent on each re-run; $default goes
     * through as is.
     */
    public final int $flags;
    public final int $default;
    public final int kind;

    public WatchPanelLambda(WatchUiState watchUiState, SingleYouTubePlayer singleYouTubePlayer, Function1 function1, Modifier modifier, Function2 function2, Function2 function22, int i2, int i3, int i) {
        this.kind = i;
        this.arg0 = watchUiState;
        this.arg1 = singleYouTubePlayer;
        this.arg2 = function1;
        this.arg3 = modifier;
        this.arg4 = function2;
        this.arg5 = function22;
        this.$flags = i2;
        this.$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // Bit 0 is set before updateChangedFlags; for example, a $flags of 4 becomes 5.
                int changed = this.$flags | 1;
                WatchPanelKt.WatchPanel(this.arg0, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, $composer, RecomposeScopeImplKt.updateChangedFlags(changed), this.$default);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 skips the unboxing, so a null or non-Integer second
                // argument is accepted here.
                int changed2 = this.$flags | 1;
                WatchPanelKt.WatchPanel(this.arg0, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, $composer, RecomposeScopeImplKt.updateChangedFlags(changed2), this.$default);
                return Unit.INSTANCE;
        }
    }
}
