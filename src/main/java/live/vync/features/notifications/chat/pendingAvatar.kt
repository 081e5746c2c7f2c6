package live.vync.features.notifications.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Passes the trimmed key straight to the coordinator's repository.
 */
suspend fun pendingAvatar(coordinator: ChatNotificationPresenter, trimmed: String) =
    coordinator.repository(trimmed)

/**
 * Starts one avatar load in [scope]; ChatNotificationPresenter.loadAvatars keeps the deferred per url.
 */
fun startAvatarLoad(scope: CoroutineScope, coordinator: ChatNotificationPresenter, url: String): Deferred<Any?> =
    scope.async { pendingAvatar(coordinator, url) }
