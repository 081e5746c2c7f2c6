package live.social.features.cylara

/**
 * What opening a room does about the room the user is already in (see resolveJoinAction). The
 * room screen branches on the ordinal: 2 leaves the old room, 3 ends it.
 */
enum class CylaRaJoinAction {
    JOIN,
    REOPEN,
    LEAVE_THEN_JOIN,
    CONFIRM_END_THEN_JOIN,
}
