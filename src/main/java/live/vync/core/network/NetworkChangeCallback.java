package live.vync.core.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import flows.MutableStateSink;
import flows.StateSink;

/**
 * All three callbacks ignore their arguments and push monitor.getNetworkStatus(). stateSink must
 * be a MutableStateSink, or each callback throws ClassCastException.
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
	public final StateSink stateSink;
	public final NetworkMonitor monitor;

	public NetworkChangeCallback(StateSink stateSink, NetworkMonitor monitor) {
		super();
		this.stateSink = stateSink;
		this.monitor = monitor;
	}

	@Override
	public void onAvailable(Network network) {
		NetworkState state = monitor.getNetworkStatus();
		((MutableStateSink) stateSink).update(state);
	}

	@Override
	public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
		NetworkState state = monitor.getNetworkStatus();
		((MutableStateSink) stateSink).update(state);
	}

	@Override
	public void onLost(Network network) {
		NetworkState state = monitor.getNetworkStatus();
		((MutableStateSink) stateSink).update(state);
	}
}
