/*
 * Holds one scheduled livestream room with its room, creator and subscription details; only id,
 * roomId and scheduledStartTime are required, and the other text fields may be null.
 */
package live.vync.features.livestream.models

/**
 * A scheduled livestream room as decoded by [ScheduledRoomDecoder].
 */
data class ScheduledRoom(
    val id: String,
    val roomId: String,
    val title: String?,
    val roomType: String?,
    val format: String?,
    val scheduledStartTime: String,
    val status: String?,
    val description: String?,
    val thumbnailUrl: String?,
    val creatorUsername: String?,
    val creatorAvatarUrl: String?,
    val subscriberCount: Int,
    val isSubscribed: Boolean,
    val subscriptionId: String?,
    val hostLevel: Int? = null,
    val hostBadgeTier: Int? = null,
) {
    /**
     * True when status contains "cancelled" anywhere in it, so "cancelled_by_host" also counts; a
     * null status gives false.
     */
    val isCancelled: Boolean get() = status?.contains("cancelled") == true
}
