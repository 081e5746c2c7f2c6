package live.vync.core.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Tracks the transport of the default network through a registered
 * {@link NetworkTransportCallback} and resolves the playback height cap from
 * the playback settings.
 */
public final class NetworkQualityMonitor {

	/**
	 * Set only after the callback is registered, so a failed attempt is retried on the next call.
	 */
	public static volatile boolean networkChecked = false;

	public static volatile int transportFlags = 0;  // bits: 1=Wi-Fi, 2=cellular or ethernet

	public static final NetworkQualityMonitor INSTANCE = new NetworkQualityMonitor();

	/** Reads the current transport once and registers the callback; false if that is not possible. */
	public final boolean ensureNetworkMonitor(Context context) {
		if (networkChecked) return true;

		synchronized (this) {
			// Rechecked under the lock so that concurrent first calls register only one callback.
			if (networkChecked) return true;

			final Context appContext = context.getApplicationContext();
			final Object svc = appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			final ConnectivityManager cm = svc instanceof ConnectivityManager ? (ConnectivityManager)svc : null;
			if (cm == null) return false;

			try {
				Network active = cm.getActiveNetwork();
				NetworkCapabilities caps = active != null ? cm.getNetworkCapabilities(active) : null;
				int flags = 0;
				if (caps != null) {
					if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) flags |= 1;
					if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) flags |= 2;
				}
				// Seeded before registering, so the flags hold a value before the first callback
				// arrives.
				NetworkQualityMonitor.transportFlags = flags;

				cm.registerDefaultNetworkCallback(new NetworkTransportCallback());
				networkChecked = true;
			} catch (Exception e) {
				// A failure leaves networkChecked false, though the flags may already have been
				// written.
				return false;
			}
		}
		return true;
	}

	/** Whether the current network uses Wi-Fi. */
	public final boolean isWifiConnected(Context context) {
		if (ensureNetworkMonitor(context)) return (transportFlags & 1) != 0;

		// Fallback when monitoring cannot start: queries the system on every call, and any missing
		// piece yields false.
		final Object svc = context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final ConnectivityManager cm = svc instanceof ConnectivityManager ? (ConnectivityManager)svc : null;
		if (cm == null) return false;

		final Network active = cm.getActiveNetwork();
		if (active == null) return false;

		final NetworkCapabilities caps = cm.getNetworkCapabilities(active);
		if (caps == null) return false;

		return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
	}

	/**
	 * Resolve effective max height for current network conditions.
	 * Priority: data saver > WiFi quality > cellular quality.
	 */
	public final int resolveMaxHeight(Context context) {
		final boolean isWifi = isWifiConnected(context);
		final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("vync_playback_settings", Context.MODE_PRIVATE);

		// Data saver overrides both stored qualities: 720 on Wi-Fi, otherwise 360.
		if (prefs.getBoolean("global_data_saver", false)) {
			return isWifi ? 720 : 360;
		}

		// Defaults when unset are 0 for Wi-Fi and 480 for cellular; for example, cellular with
		// nothing stored looks up 480.
		final PlaybackQuality quality = isWifi ?
			PlaybackQuality.Companion.fromValue(prefs.getInt("global_wifi_quality", 0)) :
			PlaybackQuality.Companion.fromValue(prefs.getInt("global_cellular_quality", 480));

		return quality.value;
	}
}
