/*
 * Bridges Android connectivity events into a coroutine producer of NetworkState values. Each event
 * reads a fresh snapshot from NetworkMonitor, so the emitted state reflects the monitor's current
 * view rather than the single network passed in.
 */
package live.vync.core.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * All three callbacks ignore their arguments and push monitor.getNetworkStatus() into the flow's
 * producer.
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
	public final ProducerScope<NetworkState> stateSink;
	public final NetworkMonitor monitor;

	public NetworkChangeCallback(ProducerScope<NetworkState> stateSink, NetworkMonitor monitor) {
		super();
		this.stateSink = stateSink;
		this.monitor = monitor;
	}

	@Override
	public void onAvailable(Network network) {
		NetworkState state = monitor.getNetworkStatus();
		// trySendBlocking blocks the system callback thread until the channel accepts the value or
		// is closed, and its result is not checked.
		ChannelsKt.trySendBlocking(stateSink, state);
	}

	@Override
	public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
		NetworkState state = monitor.getNetworkStatus();
		ChannelsKt.trySendBlocking(stateSink, state);
	}

	@Override
	public void onLost(Network network) {
		NetworkState state = monitor.getNetworkStatus();
		ChannelsKt.trySendBlocking(stateSink, state);
	}
}
