package live.vync.features.notifications.viewmodel

/** Error state of the unread count, carrying a message for the UI. */
data class ActionError(val message: String) : UnreadCountState() {
    /**
     * Prints Error(message=...), the same text NotificationsErrorState produces.
     */
    override fun toString(): String = "Error(message=$message)"
}
