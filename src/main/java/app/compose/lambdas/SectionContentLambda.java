/*
 * A Function2 of Composer and Integer that reruns one of six multi-argument functions with the
 * arguments captured when the lambda was built. Each constructor fixes variant and stores its
 * arguments in the shared Object slots firstArg through fourthArg and modifierArg, plus three
 * ints. invoke switches on variant and casts each slot back to the type its constructor stored.
 * The slot names do not follow the called function's parameter order, so a constructor and its
 * branch must change together, or a cast fails with ClassCastException.
 */
package app.compose.lambdas;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import footers.StatePaneKt;

import live.vync.core.components.OtpCodeInputKt;
import live.vync.features.cylara.wrapup.RoomWrapUpSheetKt;
import live.vync.features.home.components.TabBarKt;
import live.vync.features.video.components.VideoQualitySelectorKt;

// Restart lambda for composables with several arguments; the variant picks the one to call.
public final class SectionContentLambda implements Function2<Composer, Integer, Object> {
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Typed Object because it holds a Modifier for variants 0, 3, 4 and 5, a String for variant 2
     * and a Function1 for variant 1.
     */
    public final Object modifierArg;
    public final int intArg;
    public final int changedArg;
    /**
     * Every constructor stores intArg, changedArg and extraArg the same way, and every branch
     * passes extraArg on unchanged.
     */
    public final int extraArg;

    /**
     * Variant 4, for VideoQualitySelector: the Set goes in firstArg, the Integer in thirdArg and
     * the Function1 in secondArg. invoke passes them in the order firstArg, thirdArg, secondArg.
     */
    public SectionContentLambda(
        int intArg,
        Set firstArg,
        Integer thirdArg,
        Function1 secondArg,
        Function0 fourthArg,
        Modifier modifierArg,
        int changedArg,
        int extraArg
    ) {
        this.variant = 4;
        this.intArg = intArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.modifierArg = modifierArg;
        this.changedArg = changedArg;
        this.extraArg = extraArg;
    }

    /**
     * Variant 0, for ProgressRow: invoke passes firstArg, thirdArg, fourthArg, then secondArg, so
     * the two Strings sit on either side of the two Integers.
     */
    public SectionContentLambda(
        String firstArg,
        Integer thirdArg,
        Integer fourthArg,
        String secondArg,
        Modifier modifierArg,
        int intArg,
        int changedArg,
        int extraArg
    ) {
        this.variant = 0;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.modifierArg = modifierArg;
        this.intArg = intArg;
        this.changedArg = changedArg;
        this.extraArg = extraArg;
    }

    /**
     * Variant 5 has no case of its own. Since the six constructors set only 0 to 5, only this
     * variant reaches the default branch, which calls VyncIllustratedEmptyState.
     */
    public SectionContentLambda(
        String firstArg,
        String secondArg,
        Modifier modifierArg,
        int intArg,
        String thirdArg,
        Function0 fourthArg,
        int changedArg,
        int extraArg
    ) {
        this.variant = 5;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.modifierArg = modifierArg;
        this.intArg = intArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedArg = changedArg;
        this.extraArg = extraArg;
    }

    /**
     * Variant 2 stores a String in modifierArg, and its branch casts that slot to String for
     * recomposeRow.
     */
    public SectionContentLambda(
        int intArg,
        String firstArg,
        String secondArg,
        String modifierArg,
        Integer thirdArg,
        Integer fourthArg,
        int changedArg,
        int extraArg
    ) {
        this.variant = 2;
        this.intArg = intArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.modifierArg = modifierArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedArg = changedArg;
        this.extraArg = extraArg;
    }

    /**
     * Variant 3, for VyncTabBar: secondArg holds the PagerState and thirdArg the Function1, and
     * invoke passes them in that order after intArg.
     */
    public SectionContentLambda(
        List firstArg,
        int intArg,
        PagerState secondArg,
        Function1 thirdArg,
        Modifier modifierArg,
        List fourthArg,
        int changedArg,
        int extraArg
    ) {
        this.variant = 3;
        this.firstArg = firstArg;
        this.intArg = intArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.modifierArg = modifierArg;
        this.fourthArg = fourthArg;
        this.changedArg = changedArg;
        this.extraArg = extraArg;
    }

    // OtpCodeInput
    public SectionContentLambda(
        List firstArg,
        List secondArg,
        Function2 thirdArg,
        Function1 fourthArg,
        Function1 modifierArg,
        int intArg,
        int changedArg,
        int extraArg
    ) {
        // Variant 1 stores a Function1 in modifierArg and passes all five slots to OtpCodeInput in
        // declaration order.
        this.variant = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.modifierArg = modifierArg;
        this.intArg = intArg;
        this.changedArg = changedArg;
        this.extraArg = extraArg;
    }

    /**
     * No field changes here, so the same lambda can be invoked again and again with the same
     * captured arguments.
     */
    @Override
    public Object invoke(Composer composer, Integer p2) {
        switch (variant) {
            case 1: {
                // The unboxed value is thrown away, but unboxing throws NullPointerException on a
                // null Integer before the call.
                p2.intValue();
                // Sets the lowest bit before updateChangedFlags, e.g. a stored 6 becomes 7, while
                // extraArg is passed on untouched.
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                OtpCodeInputKt.OtpCodeInput(
                    (List) this.firstArg,
                    (List) this.secondArg,
                    (Function2) this.thirdArg,
                    (Function1) this.fourthArg,
                    (Function1) this.modifierArg,
                    intArg,
                    composer,
                    i,
                    extraArg
                );
                return Unit.INSTANCE;
            }
            case 4: {
                p2.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                VideoQualitySelectorKt.VideoQualitySelector(
                    intArg,
                    (Set) this.firstArg,
                    (Integer) this.thirdArg,
                    (Function1) this.secondArg,
                    (Function0<Unit>) this.fourthArg,
                    (Modifier) this.modifierArg,
                    composer,
                    i,
                    extraArg
                );
                return Unit.INSTANCE;
            }
            // The only branch that neither unboxes p2 nor changes changedArg. The raw mask goes to
            // recomposeRow, and its result is returned instead of Unit.
            case 2: {
                return RoomWrapUpSheetKt.recomposeRow(
                    intArg,
                    (String) this.firstArg,
                    (String) this.secondArg,
                    (String) this.modifierArg,
                    (Integer) this.thirdArg,
                    (Integer) this.fourthArg,
                    composer,
                    changedArg,
                    extraArg
                );
            }
            default: {
                p2.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                StatePaneKt.VyncIllustratedEmptyState(
                    (String) this.firstArg,
                    (String) this.secondArg,
                    (Modifier) this.modifierArg,
                    intArg,
                    (String) this.thirdArg,
                    (Function0<Unit>) this.fourthArg,
                    composer,
                    i,
                    extraArg
                );
                return Unit.INSTANCE;
            }
            case 3: {
                p2.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                TabBarKt.VyncTabBar(
                    (List) this.firstArg,
                    intArg,
                    (PagerState) this.secondArg,
                    (Function1) this.thirdArg,
                    (Modifier) this.modifierArg,
                    (List) this.fourthArg,
                    composer,
                    i,
                    extraArg
                );
                return Unit.INSTANCE;
            }
            case 0: {
                p2.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                RewardsCommonKt.ProgressRow(
                    (String) this.firstArg,
                    (Integer) this.thirdArg,
                    (Integer) this.fourthArg,
                    (String) this.secondArg,
                    (Modifier) this.modifierArg,
                    intArg,
                    composer,
                    i,
                    extraArg
                );
                return Unit.INSTANCE;
            }
        }
    }
}
