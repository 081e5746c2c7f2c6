package live.vync.features.home.service

/**
 * A change to one feed that has no flow of its own (like, save, hide and repost do): [kind] names
 * it, e.g. "archive", "delete" or "translation".
 */
data class FeedMiscUpdate(
    val feedId: String,
    val kind: String,
)
