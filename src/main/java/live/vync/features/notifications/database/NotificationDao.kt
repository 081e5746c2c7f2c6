/*
 * Declares the storage operations for locally kept notifications, scoped by owner user id; the
 * full list is read as a Flow, while single reads and writes are suspend calls.
 */
package live.vync.features.notifications.database

import kotlinx.coroutines.flow.Flow

interface NotificationDao {
    fun getAllNotifications(ownerUserId: String): Flow<List<NotificationEntity>>

    suspend fun getUnreadCount(ownerUserId: String): Int

    suspend fun getNotificationById(ownerUserId: String, notificationId: String): NotificationEntity?

    suspend fun insertNotifications(notifications: List<NotificationEntity>)

    suspend fun insertNotification(notification: NotificationEntity)

    suspend fun deleteNotification(ownerUserId: String, notificationId: String)

    suspend fun markAsRead(ownerUserId: String, notificationId: String, readAt: String)

    suspend fun markAllAsRead(ownerUserId: String, readAt: String)

    /**
     * Unlike the other removals and updates, this takes no owner id.
     */
    suspend fun clearAllNotifications()

    suspend fun getTotalCount(ownerUserId: String): Int
}
