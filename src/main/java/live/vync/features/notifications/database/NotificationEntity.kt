/*
 * Holds one notification as a flat record: owner and recipient, an optional actor, target and
 * action object spread over separate nullable fields, read state, string timestamps, four
 * free-form string fields, and a numeric cachedAt.
 */
package live.vync.features.notifications.database

/**
 * As a data class, equality and copy cover every field, including cachedAt, so two otherwise
 * identical notifications with different cachedAt values compare unequal.
 */
data class NotificationEntity(
    val id: String,
    val ownerUserId: String,
    val recipientId: String,
    val recipientUsername: String,
    val actorId: String? = null,
    val actorUsername: String? = null,
    val actorFullName: String? = null,
    val actorAvatarUrl: String? = null,
    val actorIsVerified: Boolean = false,
    val actorIsPrivate: Boolean = false,
    val verb: String,
    val description: String? = null,
    val targetId: String? = null,
    val targetType: String? = null,
    val targetDisplayText: String? = null,
    val actionObjectId: String? = null,
    val actionObjectType: String? = null,
    val actionObjectDisplayText: String? = null,
    val level: String,
    val unread: Boolean,
    val readAt: String? = null,
    val createdAt: String,
    val updatedAt: String,
    val actorCount: Int = 0,
    val isAggregated: Boolean = false,
    val message: String,
    val recentActors: String? = null,
    val actionObjectInfo: String? = null,
    val extraData: String? = null,
    val notificationData: String? = null,
    val cachedAt: Long = 0L,
)
