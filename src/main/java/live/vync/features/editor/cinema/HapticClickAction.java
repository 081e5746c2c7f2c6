/*
 * Zero-argument callback that gives a haptic pulse on a view and then runs a wrapped action. The
 * int variant picks which feedback constant is used, and the pulse always fires before the
 * callback.
 */
package live.vync.features.editor.cinema;

import android.os.Build;
import android.view.HapticFeedbackConstants;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticClickAction implements Function0 {
    public final int variant;
    public final Function0 callback;
    public final View view;

    public HapticClickAction(View view, int variant, Function0 callback) {
        this.variant = variant;
        this.view = view;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 prefers CONFIRM and drops back to LONG_PRESS on older releases; every other
        // variant value takes the default branch and uses LONG_PRESS.
        switch (this.variant) {
            case 0:
                // HapticFeedbackConstants.CONFIRM is available from API 30
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    this.view.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
                } else {
                    this.view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
                // The callback runs after the haptic request, so the pulse is issued even if the
                // callback throws.
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
