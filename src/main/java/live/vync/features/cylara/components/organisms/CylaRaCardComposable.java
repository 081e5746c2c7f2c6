/*
 * Wraps one of four composable calls as a Function2 taking a Composer and an Integer. Each call
 * takes an icon string, a modifier, a label string and an action callback. Each constructor fixes
 * $classId and stores these arguments, and invoke switches on $classId to forward the stored
 * fields to the matching body. The Integer argument is unboxed and then ignored, because the flags
 * that get forwarded come from the stored $changed value.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.footers.VyncStatePaneKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.settings.components.organisms.AccountCenterCardKt;
import live.vync.features.wallet.WalletScreenKt;

public final class CylaRaCardComposable implements Function2 {
    // Selects which composable body this instance runs
    public final int $classId;
    /**
     * Change flags forwarded to the target. Cases 1 and 3 set bit 0 and pass the result through
     * updateChangedFlags, so a stored 6 is sent in as 7. Cases 0 and 2 forward the value
     * unchanged.
     */
    public final int $changed;
    /**
     * Default-argument bitmask, forwarded untouched as the last argument of every target.
     */
    public final int $default;
    public final Function0 $action;
    public final String $icon;
    public final String $label;
    public final Modifier $modifier;

    /**
     * Sets $classId to 3, so invoke falls to the default case and calls VyncErrorState. In this
     * overload the label is the third parameter and the action the fourth.
     */
    public CylaRaCardComposable(String str, Modifier modifier, String str2, Function0 function0, int i, int i2) {
        this.$classId = 3;
        this.$icon = str;
        this.$modifier = modifier;
        this.$label = str2;
        this.$action = function0;
        this.$changed = i;
        this.$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Returns whatever headerChip returns as invoke's result. Cases 1 and 3 instead
                // return Unit.INSTANCE after the call.
                return RoomBottomSheetKt.headerChip(this.$icon, this.$modifier, this.$label, this.$action, composer, this.$changed, this.$default);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // AccountCenterCard takes the label before the action and puts the modifier after
                // both, which differs from the order used by the other three targets.
                AccountCenterCardKt.AccountCenterCard(this.$icon, this.$label, this.$action, this.$modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // As in case 0, $changed is passed as is and the callee's return value becomes the
                // result.
                return WalletScreenKt.linkRowWithFlags(this.$icon, this.$modifier, this.$label, this.$action, composer3, this.$changed, this.$default);
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                VyncStatePaneKt.VyncErrorState(this.$icon, this.$modifier, this.$label, this.$action, composer4, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets $classId to 0 (headerChip). This overload is told apart from the first constructor only
     * by its parameter order, which here puts the action before the label.
     */
    public CylaRaCardComposable(String str, Modifier modifier, Function0 function0, String str2, int i, int i2) {
        this.$classId = 0;
        this.$icon = str;
        this.$modifier = modifier;
        this.$action = function0;
        this.$label = str2;
        this.$changed = i;
        this.$default = i2;
    }

    /**
     * Takes $classId from the caller. Values 0, 1 and 2 select headerChip, AccountCenterCard and
     * linkRowWithFlags, and any other value runs the default case, VyncErrorState.
     */
    public CylaRaCardComposable(int i, int i2, int i3, Modifier modifier, String str, String str2, Function0 function0) {
        this.$classId = i3;
        this.$icon = str;
        this.$label = str2;
        this.$action = function0;
        this.$modifier = modifier;
        this.$changed = i;
        this.$default = i2;
    }
}
