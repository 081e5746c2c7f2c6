/*
 * Routing decision: switch to userId, then route the notification link.
 */
package live.vync.features.account

internal data class SwitchThenRoute(val userId: String) : NotificationRouteDecision
