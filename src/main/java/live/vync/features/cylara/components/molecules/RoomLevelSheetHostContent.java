/*
 * Restart callback that composes RoomLevelSheetHost again with the captured progress, dismiss and
 * action callbacks, and change mask. The variant is stored, but both switch branches make the same
 * call.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.level.RoomLevelProgress;

public final class RoomLevelSheetHostContent implements Function2 {
    public final int variant;
    public final RoomLevelProgress progress;
    public final Function0 onDismiss;
    public final Function0 onAction;
    /**
     * Captured mask; invoke sets its lowest bit, so a captured 2 is forwarded as
     * updateChangedFlags(3).
     */
    public final int changed;

    public RoomLevelSheetHostContent(RoomLevelProgress progress, Function0 onDismiss, Function0 onAction, int changed, int variant) {
        this.variant = variant;
        this.progress = progress;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.changed = changed;
    }

    /**
     * The Compose-supplied int is not used; only the captured mask reaches the host.
     */
    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        switch (this.variant) {
            case 0:
                RoomLevelSheetKt.RoomLevelSheetHost(this.progress, this.onDismiss, this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                RoomLevelSheetKt.RoomLevelSheetHost(this.progress, this.onDismiss, this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
