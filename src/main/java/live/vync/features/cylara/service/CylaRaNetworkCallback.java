/*
 * Forwards each onAvailable network callback to the service as a reconnect attempt tagged with a
 * reason string; other NetworkCallback events keep their default empty behavior.
 */
package live.vync.features.cylara.service;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * NetworkCallback that tells [service] when a network becomes available.
 */
public final class CylaRaNetworkCallback extends ConnectivityManager.NetworkCallback {

    public final CylaRaService service;

    public CylaRaNetworkCallback(CylaRaService service) {
        this.service = service;
    }

    @Override
    public void onAvailable(Network network) {
        service.attemptReconnectIfNeeded("network_available");
    }
}
