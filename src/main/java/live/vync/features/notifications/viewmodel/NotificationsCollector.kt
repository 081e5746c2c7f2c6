/*
 * Applies the result of a notification action to the view model's unread-count and list states,
 * with kind choosing the action: 0 marks everything read, 1 marks one id read, and any other kind
 * removes a deleted notification. Each list change only touches a NotificationsSuccessState, and
 * any other state passes through unchanged.
 */
package live.vync.features.notifications.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import live.vync.features.notifications.models.Notification
import app.notification.DeletedNotification

class NotificationsCollector(
    private val viewModel: NotificationsViewModel,
    private val kind: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                viewModel.unreadCountState.value = UnreadCountSuccess(count = 0)
                viewModel.notificationsState.update { if (it is NotificationsSuccessState) it.copy(notifications = (it.notifications).map { n -> n.copy(isUnread = false) }) else it }
            }

            1 -> {
                val id = value as String
                // Clamped so a count of 0 stays 0 instead of becoming -1; a count state that isn't
                // a success is kept as it is.
                viewModel.unreadCountState.update { if (it is UnreadCountSuccess) UnreadCountSuccess(count = (it.count - 1).coerceAtLeast(0)) else it }
                viewModel.notificationsState.update { if (it is NotificationsSuccessState) it.copy(notifications = (it.notifications).map { if (it.id == id) it.copy(isUnread = false) else it }) else it }
            }

            else -> {
                val deleted = value as DeletedNotification
                // The count drops only when the deleted notification was unread.
                if (deleted.wasUnread) viewModel.unreadCountState.update { if (it is UnreadCountSuccess) UnreadCountSuccess(count = (it.count - 1).coerceAtLeast(0)) else it }
                viewModel.notificationsState.update { if (it is NotificationsSuccessState) it.copy(notifications = (it.notifications).filter { n -> n.id != deleted.id }) else it }
            }
        }
    }
}
