/*
 * Lists the six states a connection can be in, including reconnection and failure.
 */
package live.vync.features.cylara.models

enum class CylaRaConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    DISCONNECTING,
    FAILED
}
