/*
 * Rewrites the shared transport bit field in NetworkQualityMonitor whenever the default network
 * changes, and isWifiConnected reads that field instead of querying the system.
 */
package live.vync.core.settings;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Keeps {@link NetworkQualityMonitor#transportFlags} up to date with the default network.
 */
public final class NetworkTransportCallback extends ConnectivityManager.NetworkCallback {
	@Override
	public final void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
		// Starts from zero so stale bits are dropped: Wi-Fi plus cellular gives 3, and Wi-Fi alone
		// gives 1.
		int flags = 0;
		if (caps != null) {
			if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
				flags = flags | 1;
			}
			if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
				flags = flags | 2;
			}
		}
		NetworkQualityMonitor.transportFlags = flags;
	}

	@Override
	public final void onLost(Network network) {
		// A lost network leaves no transport bits set.
		NetworkQualityMonitor.transportFlags = 0;
	}
}
