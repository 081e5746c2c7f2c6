package realtime

import kotlinx.coroutines.flow.StateFlow
import live.social.features.messaging.models.ConnectionState

/**
 * Whether the app's realtime (WebSocket) link is up, read from the connection state of the one
 * realtime client, which hands it in when it is created.
 */
object RealtimeGate {
    @Volatile private var connection: StateFlow<ConnectionState>? = null

    fun attach(state: StateFlow<ConnectionState>) {
        connection = state
    }

    /** False until a client has attached, and while it is connecting or disconnected. */
    @JvmStatic
    fun isConnected(): Boolean = connection?.value == ConnectionState.CONNECTED
}
