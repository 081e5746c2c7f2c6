/*
 * Renders one notification row of a lazy list: the index picks a notification, whose handlers are
 * bound into no-argument lambdas and passed with the actor handlers to NotificationCard.
 */
package live.vync.features.notifications.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import live.vync.features.notifications.models.Notification
import live.vync.features.notifications.models.NotificationActor

// Content of one row in an indexed lazy list of notifications.
class NotificationListItemContent(
    val notifications: List<Notification>,
    val onItemClick: (Notification) -> Unit,
    val onItemDismiss: (Notification) -> Unit,
    val onItemAction: (Notification) -> Unit,
    val onActorClick: (NotificationActor) -> Unit,
    val onAvatarClick: (Notification, NotificationActor?) -> Unit,
    val onItemLongPress: (Notification, NotificationActor?) -> Unit,
    val actorIds: Set<String>
) {
    /**
     * The index must lie within notifications, because list indexing throws otherwise.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val notification = notifications[index]
        // Each lambda captures this row's notification, so the card needs no item argument.
        val itemOnClick: () -> Unit = { onItemClick(notification) }
        val itemOnDismiss: () -> Unit = { onItemDismiss(notification) }
        val itemOnAction: () -> Unit = { onItemAction(notification) }
        // A null actor yields a null id, which a Set<String> never holds, so such cards are never
        // grouped.
        NotificationCard(
            notification = notification,
            onClick = itemOnClick,
            onDismiss = itemOnDismiss,
            onAction = itemOnAction,
            onActorClick = onActorClick,
            onAvatarClick = onAvatarClick,
            onLongPress = onItemLongPress,
            isGrouped = notification.actor?.id in actorIds,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
