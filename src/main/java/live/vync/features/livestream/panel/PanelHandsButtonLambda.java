/*
 * Composable restart lambda that calls one of two composables again with the same stored count,
 * click handler, modifier, changed flags and defaults. Variant 0 calls PanelHandsButton and
 * returns Unit. Any other variant calls RedeemCatalogScreenKt.restartCatalogEntry and returns its
 * result.
 */
package live.vync.features.livestream.panel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.rewards.screens.RedeemCatalogScreenKt;

public final class PanelHandsButtonLambda implements Function2 {
    public final int variant;
    public final int count;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    /**
     * The default-argument bitmask is passed unchanged in both branches.
     */
    public final int defaults;

    /**
     * The variant comes last among the parameters, unlike in the field order.
     */
    public PanelHandsButtonLambda(int count, Function0 onClick, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.count = count;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Only this branch sets the force bit and runs updateChangedFlags, while the
                    // other branch passes changed as stored.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PanelHandsButtonKt.PanelHandsButton(count, this.onClick, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    return RedeemCatalogScreenKt.restartCatalogEntry(count, this.onClick, modifier, composer, changed, defaults);
                }
        }
    }
}
