package live.vync.features.notifications

/** What a tapped push notification does: open its target, or nothing. */
enum class NotificationTapAction {
    NONE,
    OPEN,
}
