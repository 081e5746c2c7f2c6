/*
 * A share preview for a community, where every field except communityId may be null.
 */
package app.chat.model

data class CommunitySharePreviewData(
    val content: String?,
    val communityId: String,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val memberCount: Int?
) : SharePreviewData
