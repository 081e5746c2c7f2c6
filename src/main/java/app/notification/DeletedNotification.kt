package app.notification

/**
 * Data class representing a deleted notification
 * @param id Notification ID
 * @param wasUnread Whether the notification was unread at time of deletion
 */
data class DeletedNotification(
    val id: String,
    val wasUnread: Boolean
)
