/*
 * Stores every argument of one GiftPickerKt.updateSideSegment call so that a Compose restart can
 * replay it with a new Composer. invoke takes the Composer and the Integer that Compose supplies
 * and ignores the Integer's value. It passes the stored name, recipients, count, coin balance,
 * loading flag, charge callback and modifier unchanged, and returns whatever updateSideSegment
 * returns.
 */
package live.vync.features.livestream.gift;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StageGiftingContent implements Function2 {
    /**
     * These are the change flags from the original call. Both go through updateChangedFlags in
     * invoke, but only this first one gets the forced bit OR'd in.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $count;
    public final long $coinBalance;
    public final boolean $isLoading;
    public final Modifier $modifier;
    public final String $name;
    public final Function0 $onCharge;
    public final String $recipients;

    public StageGiftingContent(String name, String recipients, int count, long coinBalance, boolean isLoading, Function0 onCharge, Modifier modifier, int changed, int changed1) {
        this.$name = name;
        this.$recipients = recipients;
        this.$count = count;
        this.$coinBalance = coinBalance;
        this.$isLoading = isLoading;
        this.$onCharge = onCharge;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The Integer argument is only null- and type-checked; the stored change flags are passed
        // on with the forced bit set and normalized for the restart.
        return GiftPickerKt.updateSideSegment(this.$name, this.$recipients, this.$count, this.$coinBalance, this.$isLoading, this.$onCharge, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
    }
}
