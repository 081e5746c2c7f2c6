/*
 * Adapts a stored target, two booleans and a changed mask into the (composer, changed) call shape,
 * and kind picks which of three composable functions receives them. Kind 0 treats target as a
 * content lambda for TimeWithUnreadDot, kind 1 as a LocalDate for restartStreakDay, and any other
 * kind as a String for showStepRow. Each call casts target to the type its kind expects, so a
 * mismatched kind and target throws ClassCastException.
 */
package live.vync.features.notifications.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.rewards.v2.streak.StreakCalendarKt;
import live.vync.features.verification.screens.VerificationStatusScreenKt;

public final class ComposableArgsDispatcher implements Function2 {
    /**
     * Selects the branch in invoke; only 0 and 1 are explicit, and every other value takes the
     * String branch.
     */
    public final int kind;
    public final Object target;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Changed mask from the original call, reused on every invocation in place of the int passed
     * to invoke.
     */
    public final int changed;

    public ComposableArgsDispatcher(Object target, boolean firstFlag, boolean secondFlag, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Function2 content = (Function2) this.target;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Only this branch sets bit 0 and passes the mask through updateChangedFlags;
                    // the other two hand changed to their callee as stored.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    NotificationCardKt.TimeWithUnreadDot(content, firstFlag, this.secondFlag, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LocalDate date = (LocalDate) this.target;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return StreakCalendarKt.restartStreakDay(date, firstFlag, this.secondFlag, composer, changed);
                }
            default:
                {
                    String text = (String) this.target;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return VerificationStatusScreenKt.showStepRow(text, firstFlag, this.secondFlag, composer, changed);
                }
        }
    }
}
