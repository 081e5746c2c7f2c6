package app.feed

/**
 * Sorting by order must handle null, since order is optional here.
 */
data class Option(
    @JvmField val id: String,
    @JvmField val text: String?,
    @JvmField val voteCount: Int?,
    @JvmField val imageUrl: String?,
    @JvmField val order: Int?
)
