package live.vync.features.notifications.viewmodel

import live.vync.features.notifications.models.Notification

/**
 * Loaded notifications list.
 *
 * @param hasMore         whether more pages are available
 * @param isRefreshing    true while a reload is in flight
 * @param isAppending     true while a next-page load is in flight
 * @param appendError     error from a failed append, kept alongside the existing list
 */
data class NotificationsSuccessState(
    val notifications: List<Notification>,
    val hasMore: Boolean,
    val nextCursor: String?,
    val isRefreshing: Boolean,
    val isAppending: Boolean,
    val appendError: String?
) : NotificationsUiState() {
    /** Convenience constructor that defaults the transient flags to false. */
    constructor(
        nextCursor: String?,
        notifications: List<Notification>,
        hasMore: Boolean
    ) : this(
        notifications = notifications,
        hasMore = hasMore,
        nextCursor = nextCursor,
        isRefreshing = false,
        isAppending = false,
        appendError = null
    )

    /**
     * Replaces the generated toString so it reads "Success(...)" instead of the class name,
     * listing every field. Fields added to the class do not appear here unless they are also added
     * to this string.
     */
    override fun toString(): String =
        "Success(notifications=$notifications, hasMore=$hasMore, nextCursor=$nextCursor, " +
            "isRefreshing=$isRefreshing, isAppending=$isAppending, appendError=$appendError)"
}
