package live.vync

import live.social.MainActivity

/**
 * Hands leaveRooms to the coordinator as a callback for the account switch.
 */
internal suspend fun notificationTapPayload(accountId: String, activity: MainActivity): Any? {
    return activity.accountSwitchCoordinator.switchTo(accountId, activity.cylaRaLeaveAction::leaveRooms)
}
