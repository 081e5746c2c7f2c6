/*
 * Four states; FAILED is a value separate from DISCONNECTED.
 */
package live.social.features.messaging.models

/** Connection lifecycle states. */
enum class ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    FAILED,
}
