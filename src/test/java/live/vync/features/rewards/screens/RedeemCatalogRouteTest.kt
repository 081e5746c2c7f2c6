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
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the app's start on the server replacement: the rewards tab shows the points, its "Redeem now" opens the catalog,
 * and a picked boost is redeemed on its confirm step with the aura colour picked there, its points spent.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class RedeemCatalogRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before fun flagOn() {
        InAppNotificationManager.from(context).currentNotification.value = null
        // Redemption is behind its remote-config flag; the app's service reads it again here.
        val remote = EntryPointAccessors.fromApplication(context, RewardsRedeemEntryPoint::class.java).remoteConfigService()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("rewards_redemption_enabled" to true))
        remote.syncFlagsFromCache()
    }

    @After fun flagOff() { FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap()) }

    @Test
    fun redeemNowOpensTheCatalogAndAPickedRewardIsRedeemed() {
        val ann = AppServer.register("ann.r@example.com", "Ann Reed")
        val account = AppServer.store.account(ann.id)
        account.extra["points"] = 300L
        AppServer.signIn("ann.r@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("rewards").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("rewards").performClick()
            // The hub's own "Rewards" page tab, not the bar's.
            compose.onNode(hasText("Rewards") and hasClickAction() and !hasContentDescription("rewards")).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Redeem now").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Redeem now").performScrollTo().performClick()

            compose.waitUntil(10_000) { compose.onAllNodesWithText("Profile boost").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Profile boost").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Redeem now").fetchSemanticsNodes().isNotEmpty() }
            // A boost is redeemed with the aura colour its picker shows selected.
            compose.onNodeWithContentDescription("Vync purple").assertExists()
            val before = account.extra["points"] as Long
            compose.onNodeWithText("Redeem now").performClick()
            compose.waitUntil(10_000) { (account.extra["points"] as Long) == before - 150 }
            compose.waitUntil(10_000) {
                compose.onAllNodesWithText("Profile boost redeemed. Your balance is now ${before - 150} points.").fetchSemanticsNodes().isNotEmpty()
            }
            val redeemed = ann.get("rewards/inventory/history/")["results"] as List<*>
            assertEquals("#8B5CF6", (redeemed.single() as Map<*, *>)["aura_color"])

            // Done goes back to the catalog.
            compose.onNodeWithText("Done").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Redeem rewards").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
