package live.social.features.cylara

/** What opening a room does about a livestream that is playing: nothing, close it, or refuse. */
enum class LivestreamConflictAction {
    NONE,
    BLOCKED,
    CLOSE,
}
