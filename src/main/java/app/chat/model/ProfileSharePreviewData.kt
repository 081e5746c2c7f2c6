package app.chat.model

/**
 * Structured shared profile data for inline preview cards.
 */
data class ProfileSharePreviewData(
    val content: String?,
    val userId: String,
    val username: String?,
    val name: String?,
    val avatarUrl: String?,
    val bio: String?,
) : SharePreviewData
