/*
 * Describes a live room share target, whose fields sendShare passes unchanged to
 * sendLiveRoomShareMessage; isLive defaults to true.
 */
package live.vync.features.messaging.share

data class LiveRoom(
    val roomId: String,
    val roomType: String,
    val roomName: String,
    val hostName: String,
    val hostId: String,
    val hostAvatarUrl: String?,
    val thumbnailUrl: String? = null,
    val isLive: Boolean = true,
    val participantCount: Int,
) : ShareTarget
