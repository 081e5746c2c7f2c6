package app.feed

/**
 * voteCount and order may be null and have no defaults, so callers must handle missing values.
 * Only id is required; a null order or voteCount needs a default.
 */
data class Option1(
    val id: String,
    val text: String?,
    val voteCount: Int?,
    val imageUrl: String?,
    val order: Int?
)
