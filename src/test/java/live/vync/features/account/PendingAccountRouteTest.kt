/*
 * Calls routeNotificationTap with a fixed deep link, an active account of "a" and known accounts
 * "a" and "b", and records each switch, route and failure in lists. The link's recipient decides
 * whether a switch is tried first. After a failed switch the failure is reported and nothing is
 * routed.
 */
package live.vync.features.account

import kotlinx.coroutines.runBlocking
import live.social.NotificationDeepLink
import live.vync.core.account.AccountSwitchResult
import live.vync.core.account.SwitchFailed
import live.vync.core.account.SwitchSucceeded
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which account a tapped notification opens under, and when it is routed. */
class PendingAccountRouteTest {
    private val switched = mutableListOf<String>()
    private val routed = mutableListOf<String?>()
    private val failures = mutableListOf<String>()

    /**
     * runBlocking makes each tap finish before the lists are read; the switch answers
     * SwitchSucceeded unless another result is given.
     */
    private fun tap(recipient: String?, switchResult: AccountSwitchResult = SwitchSucceeded) = runBlocking {
        routeNotificationTap(
            deepLink = { NotificationDeepLink("comment", "f1", null, null, null, null, recipientId = recipient) },
            onLinkResolved = {},
            currentActiveUserId = { "a" },
            knownUserIds = { listOf("a", "b") },
            switchAccount = { switched += it; switchResult },
            route = { routed += it.recipientId },
            onSwitchFailed = { failures += it },
        )
    }

    @Test
    fun aLinkForAnotherSignedInAccountSwitchesFirstThenRoutes() {
        tap("b")
        assertEquals(listOf("b"), switched)
        assertEquals(listOf<String?>("b"), routed)
    }

    @Test
    fun aFailedSwitchReportsWhyAndDoesNotRoute() {
        tap("b", SwitchFailed("no stashed session for b", sessionExpired = true))
        assertEquals(listOf("no stashed session for b"), failures)
        assertEquals(emptyList<String?>(), routed)
    }

    @Test
    fun linksForTheActiveAnUnknownOrNoAccountRouteWithoutSwitching() {
        tap("a")
        tap("z")
        tap(null)
        assertEquals(emptyList<String>(), switched)
        // Routes are recorded in tap order, the null recipient included.
        assertEquals(listOf("a", "z", null), routed)
    }
}
