/*
 * One Function2 class serves two composable call sites. It captures two no-argument callbacks and
 * a mode. On invoke it unpacks the Composer and the changed flags, then forwards all four values
 * to the composable that the mode picks.
 */
package live.vync.features.cylara.wrapup;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.components.molecules.LivestreamSettingsBottomSheetKt;

public final class WrapUpActionLambda implements Function2 {
    public final int mode;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    public WrapUpActionLambda(Function0 primary, Function0 secondary, int i) {
        this.mode = i;
        this.onPrimary = primary;
        this.onSecondary = secondary;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int selectedMode = this.mode;
        Composer composer = (Composer) composerArg;
        // The second argument must be a boxed Integer: another type fails the cast, and null fails
        // the unboxing.
        int changed = ((Integer) changedArg).intValue();
        Function0 secondary = this.onSecondary;
        Function0 primary = this.onPrimary;
        // mode selects which composable this shared lambda class forwards to
        switch (selectedMode) {
            // Mode 0 forwards to RoomWrapUpSheetKt.g; any other value, such as 1, goes to
            // LivestreamSettingsBottomSheetKt.g.
            case 0:
                return RoomWrapUpSheetKt.g(primary, secondary, composer, changed);
            default:
                return LivestreamSettingsBottomSheetKt.g(primary, secondary, composer, changed);
        }
    }
}
