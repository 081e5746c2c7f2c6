package app.feed

/**
 * Only id is required; a null order or voteCount needs a default.
 */
data class Option1(
    val id: String,
    val text: String?,
    val voteCount: Int?,
    val imageUrl: String?,
    val order: Int?
)
