package app.feed

/**
 * Same fields as Community1 but a separate type, so cross-type equals is always false.
 */
data class Community(
    val id: String,
    val name: String?
)
