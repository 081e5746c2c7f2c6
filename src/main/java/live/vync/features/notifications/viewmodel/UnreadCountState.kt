package live.vync.features.notifications.viewmodel

/** State of the unread badge: [Idle], [UnreadCountSuccess] or [ActionError]. */
sealed class UnreadCountState {
    /** No count loaded yet. */
    object Idle : UnreadCountState()
}

data class UnreadCountSuccess(val count: Int) : UnreadCountState()
