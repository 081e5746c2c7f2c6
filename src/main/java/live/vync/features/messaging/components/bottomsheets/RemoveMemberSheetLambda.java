/*
 * Holds the arguments of one remove-member sheet call and, when Compose invokes it with a
 * Composer, calls the matching composable again with the same arguments. The variant chosen at
 * construction picks the target: 0 re-runs RemoveMemberSheetContent, and any other value re-runs
 * RemoveMemberBottomSheet. Both paths take the saved changed flags, set their low bit and
 * normalize them with updateChangedFlags before passing them on.
 */
package live.vync.features.messaging.components.bottomsheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RemoveMemberSheetLambda implements Function2 {
    /**
     * Only 0 is tested, so every other value, negatives included, reaches the default branch.
     */
    public final int variant;
    public final String memberName;
    public final boolean enabled;
    public final boolean loading;
    public final Function0 onDismiss;
    public final Function1 onConfirm;
    public final Function0 onCancel;
    /**
     * Changed flags from the original call; each invocation reuses these instead of the value
     * Compose passes in.
     */
    public final int changed;

    public RemoveMemberSheetLambda(String memberName, boolean enabled, boolean loading, Function0 onDismiss,
            Function1 onConfirm, Function0 onCancel, int changed, int variant) {
        this.variant = variant;
        this.memberName = memberName;
        this.enabled = enabled;
        this.loading = loading;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).intValue();
                    // Setting the low bit forces the re-run composable to execute rather than skip
                    // on unchanged arguments; the second argument from Compose is unboxed and
                    // otherwise ignored.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    RemoveMemberBottomSheetKt.RemoveMemberSheetContent(memberName, enabled, loading, onDismiss,
                            onConfirm, onCancel, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            // Same replay as case 0 but aimed at the full bottom sheet instead of its content.
            default:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).intValue();
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    RemoveMemberBottomSheetKt.RemoveMemberBottomSheet(memberName, enabled, loading, onDismiss,
                            onConfirm, onCancel, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
