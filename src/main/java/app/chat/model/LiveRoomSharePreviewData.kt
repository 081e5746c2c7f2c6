/*
 * Holds share-preview data for a live room: required ids, live flag and room type, plus optional
 * display fields.
 */
package app.chat.model

data class LiveRoomSharePreviewData(
    val content: String?,
    val roomId: String,
    val hostId: String,
    val roomName: String?,
    val hostName: String?,
    val hostAvatarUrl: String?,
    val participantCount: Int?,
    val isLive: Boolean,
    val thumbnailUrl: String?,
    val roomType: String
) : SharePreviewData
