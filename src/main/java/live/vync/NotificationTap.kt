/*
 * Hands a tapped notification deep link to routeNotificationTap, together with lookups and
 * callbacks bound to the activity, such as the auth-request response and chat screen.
 */
package live.vync

import androidx.work.impl.model.f_2
import callbacks.TapCallback
import live.social.AccountLookup
import live.social.MainActivity
import live.social.MainActivityCallback
import live.social.NotificationDeepLink
import live.vync.features.account.routeNotificationTap

/**
 * Account switches requested by the router go through switchAccountLeavingRooms, so each switch
 * carries the activity's room-leave action.
 */
private suspend fun notificationTap(tap: NotificationDeepLink, activity: MainActivity) {
    routeNotificationTap(
        tap = TapCallback(tap, 19),
        switchAccount = f_2(27),
        hasDestination = AccountLookup(activity, 0),
        activeAccountId = AccountLookup(activity, 1),
        switchSender = { accountId ->
            switchAccountLeavingRooms(accountId, activity)
        },
        authRequestResponse = MainActivityCallback(activity, 0),
        chatScreen = MainActivityCallback(activity, 1),
    )
}
