package app.feed

/**
 * Same fields as Option1 but a separate type, so instances never compare equal across them.
 * Sorting by order must handle null, since order is optional here.
 */
data class Option(
    @JvmField val id: String,
    @JvmField val text: String?,
    @JvmField val voteCount: Int?,
    @JvmField val imageUrl: String?,
    @JvmField val order: Int?
)
