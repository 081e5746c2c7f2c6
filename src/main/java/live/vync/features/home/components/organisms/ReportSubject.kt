package live.vync.features.home.components.organisms

/** What a report is about: optional author, avatar, content snippet, thumbnail and label. */
internal data class ReportSubject(
    val username: String?,
    val avatarUrl: String?,
    val snippet: String?,
    /** First media item's thumbnail URL for a feed post. */
    val thumbnailUrl: String? = null,
    val label: String? = null,
)
