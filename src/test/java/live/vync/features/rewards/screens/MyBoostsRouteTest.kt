/*
 * Runs the whole app against AppServer, which is started once for the class. The test prepares the
 * account on the server first: it registers Mia, awards 300 points and redeems the profile
 * spotlight through the API, and only then signs in and launches MainActivity. It then opens My
 * boosts from the rewards tab, turns the boost off, and confirms on the server that the history
 * entry is cancelled.
 */
package live.vync.features.rewards.screens

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.EntryPointAccessors
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.features.notifications.inapp.InAppNotificationManager
import live.vync.features.rewards.navigation.RewardsRedeemEntryPoint
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vync.server.award

/** From the app's start on the server replacement: the redeem catalog's My boosts lists a redeemed boost, and Turn off ends it. */
@RunWith(RobolectricTestRunner::class)
class MyBoostsRouteTest {
    /**
     * Empty rule, because ActivityScenario launches the activity itself.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Waits up to 30 seconds for at least one node showing exactly this text.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Resets the remote-config defaults so the redemption flag does not carry over into later
     * tests.
     */
    @After fun flagsOff() { FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap()) }

    @Test
    fun myBoostsListsARedeemedBoostAndTurnOffEndsIt() {
        // Registered, funded with 300 points and given the redeemed spotlight before the app
        // starts, so My boosts has an entry on its first load.
        val mia = AppServer.register("mia.mb@example.com", "Mia Boost")
        AppServer.store.award(AppServer.store.accountByLogin("mia.mb@example.com")!!, 300)
        mia.post("rewards/items/profile-spotlight/redeem/", mapOf("idempotency_key" to "k1"))
        AppServer.signIn("mia.mb@example.com")
        // Redemption is behind its remote-config flag; the app's service (made first: it sets its own defaults) reads it again.
        val remote = EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext<Context>(), RewardsRedeemEntryPoint::class.java).remoteConfigService()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("rewards_redemption_enabled" to true))
        remote.syncFlagsFromCache()
        // Clears the manager's current in-app notification before launch.
        InAppNotificationManager.from(ApplicationProvider.getApplicationContext<Context>()).currentNotification.value = null
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("rewards").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("rewards").performClick()
            // The hub's own Rewards tab: clickable, labelled Rewards, and without the bottom bar's
            // "rewards" description.
            compose.onNode(hasText("Rewards") and hasClickAction() and !hasContentDescription("rewards")).performClick()
            waitFor("Redeem now")
            // Scrolled to first, so the click lands even when the button starts off screen.
            compose.onNodeWithText("Redeem now").performScrollTo().performClick()

            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("My boosts").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("My boosts").performClick()
            waitFor("Profile spotlight")
            waitFor("Active now")
            compose.onNodeWithText("Turn off").performClick()
            // Turn off empties the list.
            waitFor("No boosts yet")
            // The server holds exactly one history entry, and turning it off set cancelled_at.
            val entry = (mia.get("rewards/inventory/history/")["results"] as List<*>).single() as Map<*, *>
            assertNotNull(entry["cancelled_at"])
        }
    }

    companion object {
        /**
         * One server for the class; stopServer shuts it down after the last test.
         */
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
