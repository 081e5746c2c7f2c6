/*
 * A restart lambda that calls BalanceSummaryCard again with the balance, pending and lifetime
 * values, the modifier and the flags captured when the card was first composed.
 */
package rewards.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BalanceSummaryCardContent implements Function2 {
    public final int $balance;
    public final int $changed;
    public final int $$changed1;
    public final Modifier $modifier;
    public final int $pending;
    public final int $lifetime;

    public BalanceSummaryCardContent(int balance, int pending, int lifetime, Modifier modifier, int changed, int changed1) {
        this.$balance = balance;
        this.$pending = pending;
        this.$lifetime = lifetime;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The three amounts are the captured ints, not re-read values; $changed gets its lowest
        // bit set before updateChangedFlags, while $$changed1 passes through untouched.
        RewardRedeemComponents.BalanceSummaryCard(this.$balance, this.$pending, this.$lifetime, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
