package live.vync.features.livestream.models

/**
 * Connection state of the livestream.
 */
enum class LivestreamConnectionState {
    /**
     * Ordinals follow declaration order, so reordering changes ordinal values and comparisons.
     */
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    DISCONNECTING,
    FAILED
}
