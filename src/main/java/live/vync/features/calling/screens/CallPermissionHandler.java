/*
 * Holds two roles, selected by constructor. The four-MutableState constructor (mode 0) handles a
 * multiple-permission result map. It stores the camera grant, switches a second state off when the
 * camera is not granted, and writes the microphone result and its negation into two more states.
 * The (Context, Triple, MutableState, AudioManager) constructor (mode 1) runs as an effect body:
 * it adds the keep-screen-on flag to the activity window and returns a WatchDisposableEffect
 * holding the window, triple, state and audio manager. The untyped fields are cast according to
 * mode.
 */
package live.vync.features.calling.screens;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.Window;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.watch.WatchDisposableEffect;

public final class CallPermissionHandler implements Function1 {
    public final int mode;
    /**
     * In mode 0, state is a MutableState. In mode 1 it is the Context; state2 is the Triple and
     * state3 is the AudioManager.
     */
    public final Object state;
    public final Object state2;
    public final MutableState permissionState;
    public final Object state3;

    public CallPermissionHandler(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.mode = 0;
        this.permissionState = mutableState;
        this.state = mutableState2;
        this.state2 = mutableState3;
        this.state3 = mutableState4;
    }

    @Override
    public final Object invoke(Object obj) {
        Window window;
        int i = this.mode;
        boolean z = false;
        switch (i) {
            case 0:
                Map map = (Map) obj;
                boolean z2 = false;
                // A missing key counts as denied, so a map without RECORD_AUDIO leaves z2 false.
                Boolean bool = (Boolean) map.get("android.permission.RECORD_AUDIO");
                if (bool != null) {
                    z2 = bool.booleanValue();
                }
                Boolean bool2 = (Boolean) map.get("android.permission.CAMERA");
                if (bool2 != null) {
                    z = bool2.booleanValue();
                }
                this.permissionState.setValue(Boolean.valueOf(z));
                // Reads back the value just written, so the branch follows the camera result. For
                // example, camera denied sets permissionState false and then state false.
                if (!((Boolean) this.permissionState.getValue()).booleanValue()) {
                    ((MutableState) this.state).setValue(Boolean.FALSE);
                }
                ((MutableState) this.state2).setValue(Boolean.valueOf(!z2));
                ((MutableState) this.state3).setValue(Boolean.valueOf(z2));
                // Before returning, state2 gets the negated microphone result and state3 the
                // result itself. For example, microphone granted gives false and true.
                return Unit.INSTANCE;
            default:
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                Context context = (Context) this.state;
                // A non-Activity context gives a null window, so no flag is added.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity != null) {
                    window = activity.getWindow();
                } else {
                    window = null;
                }
                // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.
                if (window != null) {
                    window.addFlags(128);
                }
                // The returned effect receives the window even when it is null.
                return new WatchDisposableEffect(1, window, (Triple) this.state2, this.permissionState, (AudioManager) this.state3);
        }
    }

    public CallPermissionHandler(Context context, Triple triple, MutableState mutableState, AudioManager audioManager) {
        this.mode = 1;
        this.state = context;
        this.state2 = triple;
        this.permissionState = mutableState;
        this.state3 = audioManager;
    }
}
