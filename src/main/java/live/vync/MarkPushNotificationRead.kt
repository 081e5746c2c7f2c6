/*
 * Marks one notification read by its id through the activity's notifications repository.
 */
package live.vync

import kotlinx.coroutines.CoroutineScope
import live.social.MainActivity

private suspend fun markPushNotificationRead(scope: CoroutineScope, activity: MainActivity, notificationId: String) {
    // runCatching discards any exception from markAsRead.
    runCatching {
        activity.notificationsRepository.markAsRead(notificationId)
    }
}
