package app.feed

/**
 * voteCount and order may be null and have no defaults, so callers must handle missing values.
 * Only id is required; a null order or voteCount needs a default.
 */
data class Option1(
    @JvmField val id: String,
    @JvmField val text: String?,
    @JvmField val voteCount: Int?,
    @JvmField val imageUrl: String?,
    @JvmField val order: Int?
)
