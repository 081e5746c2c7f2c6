/*
 * Resets a window setting when the Compose effect that holds this result is disposed. The $kind
 * value picks the reset: kind 0 puts the Activity back to portrait, and any other kind clears a
 * window flag.
 */
package live.vync.features.livestream.components.organisms;

import android.app.Activity;
import android.view.Window;

import androidx.compose.runtime.DisposableEffectResult;

public final class ActivityDisposableEffect implements DisposableEffectResult {
    public final int $kind;
    public final Activity activity;

    public ActivityDisposableEffect(Activity activity, int i) {
        this.$kind = i;
        this.activity = activity;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Each branch skips a null Activity, and the default branch also skips a null window, so
        // disposal does not throw when either is missing.
        switch (this.$kind) {
            case 0:
                Activity activity = this.activity;
                if (activity != null) {
                    // 1 is Android's portrait orientation constant.
                    activity.setRequestedOrientation(1);
                }
                return;
            default:
                Activity activity2 = this.activity;
                if (activity2 != null) {
                    Window window = activity2.getWindow();
                    if (window != null) {
                        // 128 is Android's keep-screen-on flag, so after disposal the screen may
                        // sleep again.
                        window.clearFlags(128);
                    }
                }
                return;
        }
    }
}
