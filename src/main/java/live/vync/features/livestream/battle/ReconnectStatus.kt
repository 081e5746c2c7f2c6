package live.vync.features.livestream.battle

/**
 * Connection state of one battle side, from the server's side-status events ("reconnecting",
 * "back").
 */
enum class ReconnectStatus {
    OK,
    RECONNECTING
}
