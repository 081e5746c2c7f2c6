package live.vync.features.notifications

/** Pure policy for push-notification routing decisions (no Android dependencies). */
object NotificationDecisions {

    /**
     * Decides what to do when a push notification is tapped.
     *
     * A `group_invite` whose [actorId] is set and differs from [currentPrincipal] resolves to
     * [NotificationTapAction.NONE]; everything else resolves to [NotificationTapAction.OPEN].
     */
    fun resolveAction(
        type: String?,
        actorId: String?,
        currentPrincipal: String?,
    ): NotificationTapAction {
        if (type == "group_invite") {
            // A null actorId falls through to OPEN. With a null currentPrincipal, any non-null
            // actorId gives NONE.
            if (actorId != null && actorId != currentPrincipal) {
                return NotificationTapAction.NONE
            }
        }
        // Every other type, including null, resolves to OPEN.
        return NotificationTapAction.OPEN
    }
}
