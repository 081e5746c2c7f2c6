/*
 * A Compose restart callback that calls JoinFanfare again with the captured item, click handler,
 * modifier and flag values whenever the runtime recomposes that scope. The Integer argument is
 * unboxed, but its value isn't used, and both variant branches make the same call.
 */
package live.vync.features.livestream.ticker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JoinFanfareLambda implements Function2 {
    public final int variant;
    public final TickerItem item;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    /**
     * Records which optional JoinFanfare parameters took their default values; it is passed back
     * as is on each restart.
     */
    public final int defaults;

    public JoinFanfareLambda(TickerItem item, Function0 onClick, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.item = item;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 and every other value run the same code, so variant does not change the
        // result.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the force bit so the restarted call recomposes; updateChangedFlags
                // adapts the remaining bits.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JoinFanfareKt.JoinFanfare(this.item, this.onClick, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JoinFanfareKt.JoinFanfare(this.item, this.onClick, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
