package androidx.room;

import android.os.IInterface;
import android.os.RemoteCallbackList;

public final class x_2 extends RemoteCallbackList {
    public final MultiInstanceInvalidationService a;

    public x_2(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.a = multiInstanceInvalidationService;
    }

    // The cookie is the client id the dead callback was registered with.
    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        // Removes the dead client's entry, keyed by the Integer id, from the service's b. Any
        // other cookie type throws ClassCastException.
        this.a.b.remove((Integer) cookie);
    }
}
