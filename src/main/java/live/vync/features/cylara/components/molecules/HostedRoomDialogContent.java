/*
 * Backs two dialog-style composable calls with one Function2, choosing between them by kind. Kind
 * 0 re-invokes EndHostedRoomDialog with roomName, the two callbacks and updated change flags.
 * Every other kind hands the same three values to ReportBottomSheetKt.updateSheetHeader and
 * returns its result.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.components.organisms.ReportBottomSheetKt;

public final class HostedRoomDialogContent implements Function2 {
    public final String roomName;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final int changedFlags;
    /**
     * Only 0 is matched explicitly. Every other value, negative ones included, takes the default
     * branch.
     */
    public final int kind;

    public HostedRoomDialogContent(String roomName, Function0 onDismiss, Function0 onConfirm, int changedFlags, int kind) {
        this.kind = kind;
        this.roomName = roomName;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        ((Number) rawChanged).intValue();
        Composer composer = (Composer) rawComposer;
        switch (this.kind) {
            case 0:
                // Only this branch sets bit 0 and runs the flags through updateChangedFlags. The
                // default branch passes changedFlags exactly as captured.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EndHostedRoomDialogKt.EndHostedRoomDialog(this.roomName, this.onDismiss, this.onConfirm, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                // The result is returned directly, so this branch yields whatever
                // updateSheetHeader returns rather than Unit.
                return ReportBottomSheetKt.updateSheetHeader(this.roomName, this.onDismiss, this.onConfirm, composer, this.changedFlags);
        }
    }
}
