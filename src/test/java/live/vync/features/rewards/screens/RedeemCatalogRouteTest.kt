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
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import live.social.MainActivity
import live.social.R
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
import vync.server.award

/**
 * From the app's start on the server replacement: the rewards tab shows the points, its "Redeem now" opens the
 * catalog, and a picked boost, after its detail step, is redeemed on its confirm step with the aura colour picked there, or
 * refused when the points left fall short; a streak that the day's check-in earned is claimed there for its points; the
 * page's header shows the day the user joined.
 */
@RunWith(RobolectricTestRunner::class)
class RedeemCatalogRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before fun redemptionOn() {
        InAppNotificationManager.from(context).currentNotification.value = null
        // Redemption is behind its remote-config flag; the app's service reads it again here.
        val remote = EntryPointAccessors.fromApplication(context, RewardsRedeemEntryPoint::class.java).remoteConfigService()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("rewards_redemption_enabled" to true))
        remote.syncFlagsFromCache()
    }

    @After fun redemptionOff() { FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap()) }

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The bar's rewards tab, then the hub's own "Rewards" page tab (not the bar's). */
    private fun openRewardsPage() {
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("rewards").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("rewards").performClick()
        compose.onNode(hasText("Rewards") and hasClickAction() and !hasContentDescription("rewards")).performClick()
    }

    /** From the rewards page, Redeem now, the Profile spotlight boost and its detail, to the confirm step. */
    private fun openSpotlightsConfirmStep() {
        waitFor("Redeem now")
        compose.onNodeWithText("Redeem now").performScrollTo().performClick()
        waitFor("Profile spotlight")
        compose.onNodeWithText("Profile spotlight").performClick()
        waitFor("Redeem for 150")
        compose.onNodeWithText("Redeem for 150").performClick()
        waitFor("Redeem now")
    }

    @Test
    fun thePointsShowAndRedeemNowRedeemsAPickedBoost() {
        val ann = AppServer.register("ann.r@example.com", "Ann Rowe")
        // The day's check-in (50 points) is made before the app's own, which then adds nothing.
        ann.post("rewards/dashboard/daily_checkin/", emptyMap<String, Any>())
        AppServer.store.award(AppServer.store.account(ann.id), 250)
        AppServer.signIn("ann.r@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openRewardsPage()
            waitFor("300")
            // The boost's detail first: what it costs against the balance, then on to the confirm step.
            openSpotlightsConfirmStep()
            // A boost is redeemed with the aura colour its picker shows selected.
            compose.onNodeWithContentDescription("Vync purple").assertExists()
            compose.onNodeWithText("Redeem now").performClick()
            waitFor("Profile spotlight redeemed. Your balance is now 150 points.")
            @Suppress("UNCHECKED_CAST")
            val bought = (ann.get("rewards/inventory/history/")["results"] as List<Map<String, Any?>>).single()
            assertEquals("#8B5CF6", bought["aura_color"])
            assertEquals(150L, ann.get("rewards/profile/me/")["available_points"])
        }
    }

    @Test
    fun aRedeemBeyondThePointsLeftIsRefusedWithTheAppsOwnWords() {
        val dee = AppServer.register("dee.r@example.com", "Dee Rowe")
        dee.post("rewards/dashboard/daily_checkin/", emptyMap<String, Any>())
        AppServer.store.award(AppServer.store.account(dee.id), 250)
        AppServer.signIn("dee.r@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openRewardsPage()
            openSpotlightsConfirmStep()
            // Meanwhile the points go elsewhere: 50 are left for a 150-point boost.
            dee.post("rewards/items/aura-colour/redeem/", mapOf("idempotency_key" to "elsewhere"))
            compose.onNodeWithText("Redeem now").performClick()
            waitFor(context.getString(R.string.rewards_error_insufficient_balance))
            assertEquals(50L, dee.get("rewards/profile/me/")["available_points"])
        }
    }

    @Test
    fun aStreakThatTheDaysCheckInEarnedIsClaimedForItsPoints() {
        val bo = AppServer.register("bo.r@example.com", "Bo Rowe")
        bo.post("rewards/dashboard/daily_checkin/", emptyMap<String, Any>())
        AppServer.signIn("bo.r@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openRewardsPage()
            waitFor("Streak starter")
            compose.onNodeWithText("Claim selected tasks").performScrollTo().performClick()
            // The claim pays its points, and the reloaded summary shows them.
            waitFor("70")
            assertEquals(70L, bo.get("rewards/profile/me/")["available_points"])
            assertEquals(0, compose.onAllNodesWithText("Claim selected tasks").fetchSemanticsNodes().size)
        }
    }

    @Test
    fun theHeaderShowsTheDayTheUserJoined() {
        val cy = AppServer.register("cy.r@example.com", "Cy Rowe")
        AppServer.signIn("cy.r@example.com")
        val made = Date.from(Instant.parse(AppServer.store.account(cy.id).createdAt))
        ActivityScenario.launch(MainActivity::class.java).use {
            openRewardsPage()
            waitFor(context.getString(R.string.rewards_joined, SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(made)))
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
