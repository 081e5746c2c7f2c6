package app.chat.model

/**
 * Structured shared feed data for inline preview cards.
 */
data class FeedSharePreviewData(
    val content: String?,
    val feedId: String,
    val title: String?,
    val thumbnailUrl: String?,
    val authorUsername: String?,
    val authorAvatarUrl: String?,
) : SharePreviewData
