package live.social.features.cylara

/** What the people sheet offers the local user, by role and the room's hand-raise setting. */
enum class CylaRaMode {
    HOSTING,
    ON_STAGE,
    HAND_UP,
    CAN_RAISE,
    HANDS_OFF
}
