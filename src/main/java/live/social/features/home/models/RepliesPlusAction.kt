package live.social.features.home.models

/** What the "+ N replies" control of a comment does next; see [repliesPlusAction]. */
enum class RepliesPlusAction {
    Reply,
    Ignore,
    RevealMore,
    Fetch,
}
