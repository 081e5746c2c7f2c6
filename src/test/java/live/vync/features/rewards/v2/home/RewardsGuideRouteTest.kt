package live.vync.features.rewards.v2.home

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.core.storage.StorageManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the app's start on the server replacement: the rewards v2 home's guide icon opens the guide with the server's
 * earning rules, and its Spend points opens the shop, which buys an item for its points.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class RewardsGuideRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val entry get() = EntryPointAccessors.fromApplication(context, RewardsRedeemEntryPoint::class.java)

    private lateinit var gia: AppServer.Client

    @Before fun signedIn() {
        val email = "gia${System.nanoTime()}@example.com"
        gia = AppServer.register(email, "Gia Guide")
        AppServer.signIn(email)
        val remote = entry.remoteConfigService()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("rewards_v2_enabled" to true))
        remote.syncFlagsFromCache()
        // Past the intro, so the rewards tab shows the v2 home.
        runBlocking { entry.rewardsOnboardingStore().markCompleted() }
    }

    @After fun signedOut() {
        StorageManager(context).removeEncryptedString(StorageManager.KEY_AUTH_TOKEN)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        runBlocking { entry.rewardsOnboardingStore().reset() }
    }

    @Test
    fun theGuideIconOpensTheGuideWithTheServersEarningRules() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("rewards").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("rewards").performClick()
            compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("Rewards guide").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Rewards guide").performClick()
            // The active-minutes rule pays 10 points a day on the server replacement.
            val inGuide = hasAnyAncestor(hasTestTag("rewards_guide_list"))
            compose.waitUntil(10_000) {
                compose.onAllNodes(hasText("Active minutes") and inGuide).fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodes(hasText("10 points") and inGuide).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test
    fun spendPointsOpensTheShopWhichBuysAGoldFrameForItsPoints() {
        AppServer.store.account(gia.id).extra["points"] = 500L
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("rewards").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("rewards").performClick()
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Spend points").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Spend points").performClick()
            // The shop lists the aura ring, then the gold frame, each with its Buy button.
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Buy").fetchSemanticsNodes().size >= 2 }
            compose.onAllNodesWithText("Buy")[1].performClick()
            // The sheet names the item and confirms its price.
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Buy Gold frame").fetchSemanticsNodes().isNotEmpty() }
            // The sheet may lie partly below the window here: its button is pressed through its click action.
            compose.onNodeWithText("Buy for 300 points").performSemanticsAction(SemanticsActions.OnClick)
            // Bought, the item shows owned ("Buy again") in the shop.
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithText("Buy again").fetchSemanticsNodes().isNotEmpty() }
        }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("gold_frame"), (gia.get("rewards/v2/inventory/")["items"] as List<Map<String, Any?>>).map { it["code"] })
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
