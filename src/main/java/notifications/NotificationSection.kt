/*
 * Titled group of notifications, in which entries in data may be null.
 */
package notifications

import live.vync.features.notifications.models.Notification

data class NotificationSection(
    val title: String,
    val data: List<Notification?>
)
