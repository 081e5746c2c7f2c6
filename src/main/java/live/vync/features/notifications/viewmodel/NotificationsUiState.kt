package live.vync.features.notifications.viewmodel

/** State of the notifications list: [LoadingState], [NotificationsSuccessState] or [NotificationsErrorState]. */
sealed class NotificationsUiState

/** The list is loading with nothing to show yet. */
object LoadingState : NotificationsUiState()
