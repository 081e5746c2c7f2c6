package app.feed

/**
 * Sorting by order must handle null, since order is optional here.
 */
data class Option(
    val id: String,
    val text: String?,
    val voteCount: Int?,
    val imageUrl: String?,
    val order: Int?
)
