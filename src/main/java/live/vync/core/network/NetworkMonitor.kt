/*
 * Turns Android connectivity callbacks into a hot StateFlow of NetworkState that starts collecting
 * as soon as this singleton is built and stays live in the application scope. A callback
 * registered for internet-capable networks feeds the flow, while getNetworkStatus reads the active
 * network directly and supplies both the initial value and the first emission. isConnected narrows
 * the state to its online flag and drops repeats.
 */
package live.vync.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Network Monitor
 * Monitors network connectivity state
 */
@Singleton
class NetworkMonitor @Inject constructor(
    @ApplicationContext private val context: Context,
    @Named("ApplicationScope") private val applicationScope: CoroutineScope
) {
    
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    
    /**
     * Network state flow (hot)
     */
    val networkState: StateFlow<NetworkState> = callbackFlow {
        val callback = NetworkChangeCallback(this, this@NetworkMonitor)
        
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        
        connectivityManager.registerNetworkCallback(request, callback)
        // Emits the current state at once so collectors need not wait for a callback; if it equals
        // the initial value, distinctUntilChanged drops it.
        trySend(getNetworkStatus())
        
        // Runs only when the sharing coroutine is cancelled, which with Eagerly means when
        // applicationScope ends.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }.distinctUntilChanged().stateIn(
        scope = applicationScope,
        started = SharingStarted.Eagerly,
        initialValue = getNetworkStatus()
    )
    
    /**
     * Emits whether the network is available
     */
    val isConnected: Flow<Boolean> = networkState.map { it.isOnline }.distinctUntilChanged()
    
    /**
     * Get current network state
     */
    fun getNetworkStatus(): NetworkState {
        // Safety check using modern API
        val activeNetwork = connectivityManager.activeNetwork 
            ?: return NetworkState(false, false)
            
        // Returns null if the network is no longer known, for example when it dropped between the
        // two calls.
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        
        // A network that reports internet but has not passed validation counts as offline.
        return if (capabilities != null &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            
            // The second argument is true when NOT_METERED is absent, so a metered network gives
            // NetworkState(true, true) and an unmetered one gives NetworkState(true, false).
            NetworkState(
                true,
                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            )
        } else {
            NetworkState(false, false)
        }
    }
}
