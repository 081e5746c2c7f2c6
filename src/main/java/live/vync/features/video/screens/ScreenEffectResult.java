/*
 * Cleanup half of a Compose effect that restores a screen setting when the effect is disposed:
 * kind 0 calls show on a WindowInsetsControllerCompat, any other kind sets an Activity's requested
 * orientation.
 */
package live.vync.features.video.screens;

import android.app.Activity;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.view.WindowInsetsControllerCompat;

public final class ScreenEffectResult implements DisposableEffectResult {

    public final int kind;
    public final Object target;

    public ScreenEffectResult(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        // kind 0 expects a WindowInsetsControllerCompat target and any other kind an Activity; a null target makes dispose
        // do nothing.
        switch (kind) {
            case 0: {
                WindowInsetsControllerCompat controller = (WindowInsetsControllerCompat) target;
                if (controller != null) {
                    controller.show(519);
                }
                // Without this break kind 0 would fall into the default case and cast the
                // controller to Activity, throwing ClassCastException.
                break;
            }
            default: {
                Activity activity = (Activity) target;
                if (activity != null) {
                    activity.setRequestedOrientation(1);
                }
            }
        }
    }
}
