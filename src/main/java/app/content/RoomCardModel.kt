/*
 * Carries the values a room card shows as one flat data class. Every field except totalViews is
 * nullable, so missing data stays null rather than taking a default. Creator, created-by and user
 * name and avatar fields sit side by side.
 */
package app.content

data class RoomCardModel(
    val title: String?,
    val description: String?,
    val status: String?,
    val isLive: Boolean?,
    val type: String?,
    val format: String?,
    val creatorFullName: String?,
    val creatorUsername: String?,
    val creatorAvatarUrl: String?,
    val createdByFullName: String?,
    val createdByUsername: String?,
    val createdByAvatarUrl: String?,
    val userFullName: String?,
    val userAvatarUrl: String?,
    val posterUrl: String?,
    val coverUrl: String?,
    val viewerCount: Int?,
    val createdAt: String?,
    val totalViews: Int,
    val hostLevel: Int?,
    val hostBadgeTier: Int?,
)
