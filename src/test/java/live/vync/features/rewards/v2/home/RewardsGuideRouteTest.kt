package live.vync.features.rewards.v2.home

import android.content.Context
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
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
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start on the server replacement: the rewards v2 home's guide icon opens the guide with the server's earning rules. */
@RunWith(RobolectricTestRunner::class)
class RewardsGuideRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val entry get() = EntryPointAccessors.fromApplication(context, RewardsRedeemEntryPoint::class.java)

    @Before fun signedIn() {
        AppServer.register("gia@example.com", "Gia Guide")
        AppServer.signIn("gia@example.com")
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

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
