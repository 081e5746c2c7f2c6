package app.feed

/**
 * Same fields as Option1 but a separate type, so instances never compare equal across them.
 * Sorting by order must handle null, since order is optional here.
 */
data class Option(
    val id: String,
    val text: String?,
    val voteCount: Int?,
    val imageUrl: String?,
    val order: Int?
)
