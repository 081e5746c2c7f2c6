package live.vync.features.livestream.components.molecules

/** The action picked from a livestream chat message's menu. */
enum class LivestreamChatContext {
    Reply,
    Mention,
    Block,
}
