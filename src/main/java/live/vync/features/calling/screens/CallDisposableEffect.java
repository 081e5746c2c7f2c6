/*
 * Holds two effect bodies, and the constructor's argument order picks which one runs. The
 * (Context, MutableState) constructor sets mode 0, which registers a picture-in-picture listener
 * on the host activity; the listener writes the current mode into the state. The (MutableState,
 * Context) constructor sets mode 1, which turns a Refused camera state into Granted once the
 * system reports the permission. Each invoke returns an object built from its work. In mode 0 that
 * object receives the provider and the listener it registered.
 */
package live.vync.features.calling.screens;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.core.app.OnPictureInPictureModeChangedProvider;

import kotlin.jvm.functions.Function1;

import live.vync.features.messaging.screens.ScreenStubs;
import live.vync.features.qr.PermissionState;

public final class CallDisposableEffect implements Function1 {
    public final int mode;
    public final Context context;
    public final MutableState state;

    public CallDisposableEffect(Context context2, MutableState mutableState) {
        this.mode = 0;
        this.context = context2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        switch (i) {
            case 0: {
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                // A Context that is not itself an Activity gives null here, and then no listener
                // is registered.
                Activity activity = this.context instanceof Activity ? (Activity) this.context : null;
                // Mode 0 of CallEventConsumer writes isInPictureInPictureMode into the state on
                // each change.
                CallEventConsumer listener = new CallEventConsumer(this.state, 0);
                OnPictureInPictureModeChangedProvider provider = null;
                if (activity instanceof OnPictureInPictureModeChangedProvider) {
                    provider = (OnPictureInPictureModeChangedProvider) activity;
                }
                // Track picture-in-picture changes while the effect is active.
                if (provider != null) {
                    provider.addOnPictureInPictureModeChangedListener(listener);
                }
                // The provider passed here is null when registration was skipped.
                return new f5.j_2(6, provider, listener);
            }
            default: {
                // The scope argument is cast but not used.
                f5.o scope = (f5.o) obj;
                MutableState mutableState = this.state;
                // Pick up a camera permission granted while the screen was in the background.
                if ((PermissionState) mutableState.getValue() == PermissionState.Refused && ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") == 0) {
                    // The 0 compared above is PackageManager.PERMISSION_GRANTED. Only Refused is
                    // moved to Granted, and every other state is left as it is.
                    mutableState.setValue(PermissionState.Granted);
                }
                return new ScreenStubs();
            }
        }
    }

    /**
     * The same argument types in reverse order select mode 1.
     */
    public CallDisposableEffect(MutableState mutableState, Context context2) {
        this.mode = 1;
        this.state = mutableState;
        this.context = context2;
    }
}
