/*
 * Function2 that runs the terms bottom sheet again with captured arguments. kd values 0 and 1 both
 * call TermsBottomSheet with the force bit added. The five-argument constructor sets kd to 2,
 * which passes everything, including the raw changed flags and p1, to
 * AuthNavigatorKt.recomposeNavigatorSheet.
 */
package live.vync.features.auth.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.navigation.AuthNavigatorKt;

public final class TermsBottomSheetLambda implements Function2 {

    /**
     * Set by the caller in the six-argument constructor; any value other than 0 or 1 takes the
     * default branch.
     */
    public final int kd;
    public final boolean visible;
    public final Function0 onAccept;
    public final Function0 onDismiss;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * kd comes last here, so callers passing 0 or 1 reach TermsBottomSheet.
     */
    public TermsBottomSheetLambda(final boolean visible, final Function0 onAccept, final Function0 onDismiss, final int changedFlags, final int defaultFlags, final int kd) {
        this.kd = kd;
        this.visible = visible;
        this.onAccept = onAccept;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * This overload always sets kd to 2, the navigator path.
     */
    public TermsBottomSheetLambda(final Function0 onAccept, final Function0 onDismiss, final boolean visible, final int changedFlags, final int defaultFlags) {
        this.kd = 2;
        this.onAccept = onAccept;
        this.onDismiss = onDismiss;
        this.visible = visible;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(final Object p0, final Object p1) {
        switch (this.kd) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // TermsBottomSheet takes onDismiss before onAccept, the reverse of the field
                // order.
                TermsBottomSheetKt.TermsBottomSheet(this.visible, this.onDismiss, this.onAccept, (Composer) p0, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Same call as case 0.
                TermsBottomSheetKt.TermsBottomSheet(this.visible, this.onDismiss, this.onAccept, (Composer) p0, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Passes changedFlags without the force bit and returns the callee's result
                // instead of Unit.
                return AuthNavigatorKt.recomposeNavigatorSheet(this.onAccept, this.onDismiss, this.visible, this.changedFlags, this.defaultFlags, (Composer) p0, (Integer) p1);
            }
        }
    }
}
