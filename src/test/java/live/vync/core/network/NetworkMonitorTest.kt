/*
 * Checks that NetworkMonitor takes its state from the active network's capabilities. It reads them
 * when it is built and again on each capability callback. Robolectric's shadow ConnectivityManager
 * holds the capabilities, and the test sends changes itself by calling every registered callback,
 * so each step sets the capabilities first and then fires the change.
 */
package live.vync.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Network monitor: the state follows the system's capability changes; only a validated network counts as online. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class NetworkMonitorTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The monitor gets this scope. Unconfined runs work started on it in the caller until its
     * first suspension, and tearDown cancels the scope after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    @After
    fun tearDown() = scope.cancel()

    private fun setActive(vararg capabilities: Int) {
        val caps = ShadowNetworkCapabilities.newInstance()
        capabilities.forEach { shadowOf(caps).addCapability(it) }
        // Replaces the capabilities of the network that is active now, so only the listed
        // capabilities are present.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
    }

    private fun fireChange() = shadowOf(connectivity).networkCallbacks.forEach {
        // Hands the active network and its current capabilities to each callback the monitor
        // registered.
        it.onCapabilitiesChanged(connectivity.activeNetwork!!, connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!)
    }

    @Test
    fun stateFollowsCapabilityChanges() {
        setActive(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        val monitor = NetworkMonitor(context, scope)
        // The first value means online and the second means metered, so validated plus NOT_METERED
        // gives (true, false).
        assertEquals(NetworkState(true, false), monitor.networkState.value)

        // Mobile data: validated but metered.
        setActive(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        fireChange()
        assertEquals(NetworkState(true, true), monitor.networkState.value)

        // Connected but not validated (captive portal): offline, and reported unmetered.
        setActive(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        fireChange()
        assertEquals(NetworkState(false, false), monitor.networkState.value)
    }
}
