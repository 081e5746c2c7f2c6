/*
 * Failed notifications-list state holding a message, printed as Error(message=...).
 */
package live.vync.features.notifications.viewmodel

data class NotificationsErrorState(val message: String) : NotificationsUiState() {
    override fun toString(): String = "Error(message=$message)"
}
