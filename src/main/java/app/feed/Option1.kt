package app.feed

/**
 * voteCount and order may be null and have no defaults, so callers must handle missing values.
 */
data class Option1(
    val id: String,
    val text: String?,
    val voteCount: Int?,
    val imageUrl: String?,
    val order: Int?
)
