package app.feed

/**
 * Only id is required; a null name still takes part in equals and hashCode.
 */
data class Community1(
    val id: String,
    val name: String?
)
