package live.vync.features.account

import live.social.NotificationDeepLink
import live.vync.core.account.AccountSwitchResult
import live.vync.core.account.SwitchFailed
import live.vync.core.account.SwitchSucceeded

/**
 * Routes a tapped notification deep link. A link addressed to a known account
 * other than the active one first switches to that account and is routed once
 * the switch succeeds; a failed switch is passed to [onSwitchFailed]. Links
 * without a recipient, for the active account or for an unknown account are
 * routed directly.
 */
internal suspend fun routeNotificationTap(
    deepLink: () -> NotificationDeepLink?,
    onLinkResolved: (NotificationDeepLink) -> Unit,
    currentActiveUserId: () -> String?,
    knownUserIds: () -> List<String>,
    switchAccount: suspend (String) -> AccountSwitchResult,
    route: (NotificationDeepLink) -> Unit,
    onSwitchFailed: (String) -> Unit,
) {
    // Without a link this returns before onLinkResolved, so nothing is switched or routed.
    val link = deepLink() ?: return
    // Called for every resolved link, before any account switch.
    onLinkResolved(link)
    val targetUserId = link.recipientId
    val activeUserId = currentActiveUserId()
    val knownIds = knownUserIds()
    // An unknown recipient is handled like no recipient, so the link is routed under the current
    // account without switching.
    val decision: NotificationRouteDecision = if (targetUserId != null) {
        if (targetUserId == activeUserId) {
            AlreadyActive
        } else if (targetUserId in knownIds) {
            SwitchThenRoute(targetUserId)
        } else {
            NoKnownTarget
        }
    } else {
        NoKnownTarget
    }
    // After a failed switch the link is not routed.
    when (decision) {
        AlreadyActive, NoKnownTarget -> route(link)
        is SwitchThenRoute -> when (val r = switchAccount(decision.userId)) {
            is SwitchSucceeded -> route(link)
            is SwitchFailed -> onSwitchFailed(r.reason)
        }
    }
}

/** The link is for the account that is already active: route it at once. */
internal data object AlreadyActive : NotificationRouteDecision

/** The link names no recipient, or one not in the roster: route it under the current account. */
internal data object NoKnownTarget : NotificationRouteDecision
