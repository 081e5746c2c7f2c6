/*
 * Sets a requested flag in Compose state and then hands the permission names to the launcher.
 */
package live.vync.features.home.components.mediapicker;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRequestAction implements Function0 {
    // Both variants run the same body.
    public final int variant;
    public final j.o launcher;
    public final String[] permissions;
    public final MutableState requestedState;

    public PermissionRequestAction(j.o launcher, String[] permissions, MutableState requestedState, int variant) {
        this.variant = variant;
        this.launcher = launcher;
        this.permissions = permissions;
        this.requestedState = requestedState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The flag is written before launcher.a runs, so it is already true during that
                // call and stays true after it, whatever is done with the array.
                this.requestedState.setValue(Boolean.TRUE);
                this.launcher.a(this.permissions);
                return Unit.INSTANCE;
            default:
                this.requestedState.setValue(Boolean.TRUE);
                this.launcher.a(this.permissions);
                return Unit.INSTANCE;
        }
    }
}
