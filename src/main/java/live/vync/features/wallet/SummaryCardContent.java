/*
 * Captures the arguments of one summaryCard call and replays them with the given Composer on each
 * invoke: the three amounts, the DiamondPolicy, the formatter, the two callbacks and both
 * $$changed values.
 */
package live.vync.features.wallet;

import androidx.compose.runtime.Composer;

import java.text.NumberFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SummaryCardContent implements Function2 {
    public final DiamondPolicy $policy;
    public final NumberFormat $numberFormat;
    public final Function0 $onTopUp;
    public final Function0 $onConvert;
    public final int $$changed;
    public final int $$changed1;
    public final long $diamonds;
    public final long $coins;
    public final long $rating;

    public SummaryCardContent(long j, long j2, long j3, DiamondPolicy diamondPolicy, NumberFormat numberFormat, Function0 function0, Function0 function02, int i2, int i3) {
        this.$diamonds = j;
        this.$coins = j2;
        this.$rating = j3;
        this.$policy = diamondPolicy;
        this.$numberFormat = numberFormat;
        // The first Function0 argument becomes $onConvert and the second becomes $onTopUp;
        // summaryCard receives them in that same order, so swapping the constructor arguments
        // swaps the two actions.
        this.$onConvert = function0;
        this.$onTopUp = function02;
        this.$$changed = i2;
        this.$$changed1 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer p1Extra = (Composer) p1;
        // The second invoke argument is ignored.
        return WalletScreenKt.summaryCard(this.$diamonds, this.$coins, this.$rating, this.$policy, this.$numberFormat, this.$onConvert, this.$onTopUp, p1Extra, this.$$changed, this.$$changed1);
    }
}
