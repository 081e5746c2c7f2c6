package live.vync.features.notifications.inapp

import java.util.UUID

/**
 * A notification shown as the in-app banner. [id] tells banners apart (a push has none, so it gets
 * a fresh one); the other ids are where a tap on the banner leads.
 */
data class InAppNotification(
    val title: String?,
    val body: String?,
    val avatarUrl: String? = null,
    val notificationType: String? = null,
    val feedId: String? = null,
    val actorId: String? = null,
    val conversationId: String? = null,
    val communityId: String? = null,
    val commentId: String? = null,
    val roomId: String? = null,
    val roomType: String? = null,
    val recipientId: String? = null,
    val id: String = UUID.randomUUID().toString(),
) {
    val type: String? get() = notificationType
}
