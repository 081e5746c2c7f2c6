package live.vync.features.home.service

/**
 * Read-only state of one feed: while [isReadOnly] is true the feed takes no new interactions.
 */
data class FeedReadOnlyUpdate(
    val feedId: String,
    val isReadOnly: Boolean,
)
