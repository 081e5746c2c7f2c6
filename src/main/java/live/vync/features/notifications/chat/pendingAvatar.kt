package live.vync.features.notifications.chat

/**
 * Passes the trimmed key straight to the coordinator's repository.
 */
suspend fun pendingAvatar(coordinator: ChatNotificationCoordinator, trimmed: String) =
    coordinator.repository(trimmed)
