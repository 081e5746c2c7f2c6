package live.features.cylara.video

/**
 * The buttons of a room's picture-in-picture window, in the order createRoomPipParams maps them: mute (while the mic
 * is on), unmute, raise hand, hand raised (shown disabled), leave.
 */
enum class PipAction {
    MUTE,
    UNMUTE,
    RAISE_HAND,
    HAND_RAISED,
    LEAVE,
}
