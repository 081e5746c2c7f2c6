/*
 * Captures every argument of one RoomSettingsBottomSheet call, including its three changed masks
 * and its defaults mask, so the sheet can be composed again later with a fresh Composer. invoke
 * takes the Composer from its first argument and rebuilds the changed masks through
 * updateChangedFlags. It then calls RoomSettingsBottomSheet with the captured values in the order
 * the constructor received them and returns Unit. Variant 0 and every other variant follow the
 * same steps. The fields are final, so repeated invocations pass the same captured values each
 * time.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.models.CylaRaRole;

public final class RoomSettingsSheetLambda implements Function2 {
    public final int variant;
    public final boolean firstFlag;
    public final CylaRaRole role;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Function0 onFirstClick;
    public final Function1 onFirstChange;
    public final Function1 onSecondChange;
    public final Function0 onSecondClick;
    public final Function0 onThirdClick;
    public final Function0 onFourthClick;
    public final Function0 onFifthClick;
    public final Function0 onSixthClick;
    public final boolean fourthFlag;
    public final Function0 onSeventhClick;
    public final boolean fifthFlag;
    public final Function0 onEighthClick;
    public final boolean sixthFlag;
    public final Function0 onNinthClick;
    /**
     * This is a boxed Boolean, so unlike the primitive flags it can carry null through to the
     * sheet.
     */
    public final Boolean optionalFlag;
    public final Function1 onThirdChange;
    public final Function0 onTenthClick;
    public final Modifier modifier;
    /**
     * The three changed values and defaults are bit masks handed back to RoomSettingsBottomSheet.
     * Only changed is altered, by setting its lowest bit at invoke time, while defaults is passed
     * on untouched.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int defaults;

    /**
     * Parameters follow RoomSettingsBottomSheet's own order, with variant appended last. The
     * constructor only stores them and checks nothing.
     */
    public RoomSettingsSheetLambda(boolean firstFlag, CylaRaRole role, boolean secondFlag, boolean thirdFlag, Function0 onFirstClick, Function1 onFirstChange, Function1 onSecondChange, Function0 onSecondClick, Function0 onThirdClick, Function0 onFourthClick, Function0 onFifthClick, Function0 onSixthClick, boolean fourthFlag, Function0 onSeventhClick, boolean fifthFlag, Function0 onEighthClick, boolean sixthFlag, Function0 onNinthClick, Boolean optionalFlag, Function1 onThirdChange, Function0 onTenthClick, Modifier modifier, int changed, int changed1, int changed2, int defaults, int variant) {
        this.variant = variant;
        this.firstFlag = firstFlag;
        this.role = role;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.onFirstClick = onFirstClick;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.onSecondClick = onSecondClick;
        this.onThirdClick = onThirdClick;
        this.onFourthClick = onFourthClick;
        this.onFifthClick = onFifthClick;
        this.onSixthClick = onSixthClick;
        this.fourthFlag = fourthFlag;
        this.onSeventhClick = onSeventhClick;
        this.fifthFlag = fifthFlag;
        this.onEighthClick = onEighthClick;
        this.sixthFlag = sixthFlag;
        this.onNinthClick = onNinthClick;
        this.optionalFlag = optionalFlag;
        this.onThirdChange = onThirdChange;
        this.onTenthClick = onTenthClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                // p1 must be a Composer and p2 an Integer, otherwise the casts throw
                // ClassCastException. A null p2 throws NullPointerException when it is unboxed.
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Only the first mask gets its lowest bit set before conversion. For example, a
                // stored changed of 0 becomes 1 before updateChangedFlags runs, while changed1 and
                // changed2 are converted as stored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
                // Arguments go out in constructor order, with the composer and the three converted
                // masks inserted between modifier and defaults.
                RoomSettingsBottomSheetKt.RoomSettingsBottomSheet(this.firstFlag, this.role, this.secondFlag, this.thirdFlag, this.onFirstClick, this.onFirstChange, this.onSecondChange, this.onSecondClick, this.onThirdClick, this.onFourthClick, this.onFifthClick, this.onSixthClick, this.fourthFlag, this.onSeventhClick, this.fifthFlag, this.onEighthClick, this.sixthFlag, this.onNinthClick, this.optionalFlag, this.onThirdChange, this.onTenthClick, this.modifier, composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
            }
            // Any variant other than 0 reaches this branch, which repeats the same steps.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
                RoomSettingsBottomSheetKt.RoomSettingsBottomSheet(this.firstFlag, this.role, this.secondFlag, this.thirdFlag, this.onFirstClick, this.onFirstChange, this.onSecondChange, this.onSecondClick, this.onThirdClick, this.onFourthClick, this.onFifthClick, this.onSixthClick, this.fourthFlag, this.onSeventhClick, this.fifthFlag, this.onEighthClick, this.sixthFlag, this.onNinthClick, this.optionalFlag, this.onThirdChange, this.onTenthClick, this.modifier, composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
