/*
 * Lifecycle Observer that turns each integer code into two booleans for onStateChange, reading the
 * connection from the stored state at delivery time.
 */
package live.vync.features.qr;

import androidx.lifecycle.Observer;

import camerainternal.ConnectionState2;

import kotlin.jvm.functions.Function2;

/**
 * Forwards each observed state code to {@code onStateChange}, together with
 * whether {@code state} reports being connected.
 */
public final class ScanStateObserver
        implements Observer {

    @Override
    public final void onChanged(Object obj) {
        // The value must be a non-null Integer; null or another type throws on the cast or
        // unboxing.
        int intValue = (Integer) obj;
        ConnectionState2 connectionState2 = state;
        // Code 1 gives true and any other code false; a null state counts as not connected.
        onStateChange.invoke(
                Boolean.valueOf(connectionState2 != null && connectionState2.isConnected()),
                intValue == 1);
    }

    public ScanStateObserver(Function2 function2, ConnectionState2 connectionState2) {
        this.onStateChange = function2;
        this.state = connectionState2;
    }

    public final Function2 onStateChange;
    public final ConnectionState2 state;
}
