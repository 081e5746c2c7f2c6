/*
 * A Function2 of Composer and Integer that reruns one of four functions, chosen by variant, with
 * two Object slots and three ints captured at construction. The first constructor takes any
 * variant, while the other two fix variants 1 and 3. invoke casts firstArg and secondArg to the
 * types its branch expects, so the stored objects must match the variant.
 */
package app.compose.lambdas;

import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.communities.components.CommunityFormComponents;
import live.vync.features.settings.screens.TimeManagementScreenKt;

// Restart lambda shared by several composables; the variant picks the one to call.
public final class ThemedScreenLambda implements Function2<Composer, Integer, Object> {
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final int intArg;
    public final int changedArg;
    public final int extraArg;

    /**
     * The caller chooses the variant. For 0 the slots must hold a Function0 and a Function3, and
     * for 2 a Color and a String, to match the casts in invoke.
     */
    public ThemedScreenLambda(int intArg, int changedArg, int extraArg, Object firstArg, Object secondArg, int variant) {
        this.variant = variant;
        this.intArg = intArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedArg = changedArg;
        this.extraArg = extraArg;
    }

    public ThemedScreenLambda(TimePickerDialogDefaults firstArg, int intArg, Modifier secondArg, int changedArg, int extraArg) {
        this.variant = 1;
        this.firstArg = firstArg;
        this.intArg = intArg;
        this.secondArg = secondArg;
        this.changedArg = changedArg;
        this.extraArg = extraArg;
    }

    /**
     * Variant 3 has no case of its own and runs the default TimePickerDialog branch.
     */
    public ThemedScreenLambda(int intArg, int changedArg, Function0 firstArg, Function2 secondArg, int extraArg) {
        this.variant = 3;
        this.intArg = intArg;
        this.changedArg = changedArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.extraArg = extraArg;
    }

    @Override
    public Object invoke(Composer composer, Integer p2) {
        int arg1;
        switch (variant) {
            case 1: {
                // Only this branch passes on the Integer value, as the last argument, and it gives
                // changedArg and extraArg to TimePickerDialogDefaults.a unchanged.
                arg1 = ((Integer) p2).intValue();
                return TimePickerDialogDefaults.a((TimePickerDialogDefaults) this.firstArg, intArg, (Modifier) this.secondArg, changedArg, extraArg, composer, arg1);
            }
            case 2: {
                p2.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                CommunityFormComponents.CommunityBrandMark_BAq54LU(intArg, (Color) this.firstArg, (String) this.secondArg, composer, i, extraArg);
                return Unit.INSTANCE;
            }
            case 0: {
                p2.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                RewardsCommonKt.RewardsTopBar(intArg, (Function0) this.firstArg, (Function3) this.secondArg, composer, i, extraArg);
                return Unit.INSTANCE;
            }
            default: {
                p2.intValue();
                // Here the flags come from extraArg, not changedArg, e.g. extraArg 0 gives
                // updateChangedFlags(1), while changedArg is passed as the second plain int.
                int i = RecomposeScopeImplKt.updateChangedFlags(extraArg | 1);
                TimeManagementScreenKt.TimePickerDialog(intArg, changedArg, (Function0<Unit>) this.firstArg, (Function2<? super Composer, ? super Integer, Unit>) this.secondArg, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
