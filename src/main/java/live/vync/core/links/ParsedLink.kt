package live.vync.core.links

/** Result of a single link-preview parse. */
internal data class ParsedLink(
    val title: String?,
    val imageUrl: String?,
    val siteName: String?,
)
