/*
 * Switches account through the activity's coordinator, handing it the room-leave action, and
 * returns its result.
 */
package live.vync

import live.social.MainActivity
import live.vync.core.account.AccountSwitchResult

internal suspend fun switchAccountLeavingRooms(accountId: String, activity: MainActivity): AccountSwitchResult {
    return activity.accountSwitchCoordinator.switchTo(accountId, activity.cylaRaLeaveAction::leaveRooms)
}
