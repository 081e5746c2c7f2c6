package app.chat.model

/**
 * Raw IDs for the tap destinations.
 */
data class TapRoutes(
    val feedId: String? = null,
    val profileKey: String? = null,
    val communityId: String? = null,
    val liveRoomId: String? = null,
    val liveRoomHostId: String? = null,
    val liveRoomType: String? = null,
)
