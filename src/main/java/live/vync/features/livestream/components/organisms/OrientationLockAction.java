/*
 * Requests a landscape or portrait lock chosen by needsLandscape. It records in orientationState
 * whether landscape was requested, then asks the activity for that orientation when an activity is
 * present. Both kinds run identical steps.
 */
package live.vync.features.livestream.components.organisms;

import android.app.Activity;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrientationLockAction implements Function0 {
    // Selects which of the shared lambda bodies runs.
    public final int kind;
    public final boolean needsLandscape;
    public final Activity activity;
    public final MutableState orientationState;

    /**
     * The kind comes last, after the three values it is stored beside.
     */
    public OrientationLockAction(boolean needsLandscape, Activity activity, MutableState orientationState, int kind) {
        this.kind = kind;
        this.needsLandscape = needsLandscape;
        this.activity = activity;
        this.orientationState = orientationState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                boolean needsLandscape = this.needsLandscape;
                // Android's orientation constants give 0 for landscape and 1 for portrait, so
                // needsLandscape true requests 0.
                int orientation = needsLandscape ? 0 : 1;
                // The state is true exactly when 0 is requested: needsLandscape true gives 0 and
                // stores true.
                Boolean value = (orientation ^ 1) != 0;
                // The state is written before the activity is touched, so it is updated even when
                // activity is null.
                this.orientationState.setValue(value);
                Activity activity = this.activity;
                // A null activity skips only the orientation request; the stored state already
                // reflects the choice.
                if (activity != null) {
                    activity.setRequestedOrientation(orientation);
                }
                return Unit.INSTANCE;
            default:
                boolean needsLandscape1 = this.needsLandscape;
                // Every kind other than 0 repeats the first branch step for step. For example,
                // needsLandscape false requests 1 and stores false.
                int orientation1 = needsLandscape1 ? 0 : 1;
                Boolean value1 = (orientation1 ^ 1) != 0;
                this.orientationState.setValue(value1);
                Activity activity1 = this.activity;
                if (activity1 != null) {
                    activity1.setRequestedOrientation(orientation1);
                }
                return Unit.INSTANCE;
        }
    }
}
