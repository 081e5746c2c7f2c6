/*
 * Single callback class whose behaviour is chosen by the mode fixed at construction. Mode 0 tests
 * whether a player view's context resolves to the held activity. Mode 1 returns an
 * ActivityDisposableEffect of kind 0. Mode 2 first sets the keep-screen-on window flag and then
 * returns one of kind 1. Any other mode returns a ScreenEffectResult, and only mode 0 reads the
 * argument passed to invoke.
 */
package live.vync.features.home.video;

import android.app.Activity;
import android.view.Window;

import androidx.media3.ui.PlayerView;

import kotlin.jvm.functions.Function1;

import live.vync.features.livestream.components.organisms.ActivityDisposableEffect;
import live.vync.features.video.screens.ScreenEffectResult;

public final class ActivityEffectFactory implements Function1 {
    public final int mode;
    public final Activity activity;

    public ActivityEffectFactory(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Activity activity = this.activity;
        switch (this.mode) {
            case 0: {
                // Matches pooled player views that belong to this activity.
                PlayerView view = (PlayerView) obj;
                // Unwraps context wrappers via findActivity and compares by identity, so a view
                // with no hosting activity matches only when the held activity is also null.
                return PlayerPoolRegistry.findActivity(view.getContext()) == activity;
            }
            case 1:
                return new ActivityDisposableEffect(activity, 0);
            case 2: {
                // The null checks let mode 2 still return its effect when there is no activity or
                // window; only the flag is skipped.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // FLAG_KEEP_SCREEN_ON
                        window.addFlags(128);
                    }
                }
                return new ActivityDisposableEffect(activity, 1);
            }
            default:
                return new ScreenEffectResult(activity, 1);
        }
    }
}
