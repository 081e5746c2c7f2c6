/*
 * Captures the arguments of RemovedPeopleSheet and replays the call when invoked with a Composer,
 * returning Unit.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RemovedPeopleSheetLambda implements Function2 {
    public final int selector;
    public final boolean visible;
    public final Function1 onDismiss;
    public final Function2 content;
    public final Function0 onClose;
    public final int changedFlags;

    /**
     * The last argument is the selector and the one before it the changed mask. Swapping them changes
     * behaviour without any compile error.
     */
    public RemovedPeopleSheetLambda(boolean visible, Function1 onDismiss, Function2 content, Function0 onClose, int changedFlags, int selector) {
        this.selector = selector;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.content = content;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed, so a null fails here, but its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches make the same RemovedPeopleSheet call, so every selector value draws the
        // sheet identically. The stored mask, with bit 0 set, goes through updateChangedFlags in
        // place of the incoming one.
        switch (this.selector) {
            case 0:
                RemovedPeopleSheetKt.RemovedPeopleSheet(this.visible, this.onDismiss, this.content, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                RemovedPeopleSheetKt.RemovedPeopleSheet(this.visible, this.onDismiss, this.content, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
