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
import live.vync.core.network.ServerAddress
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.notifications.inapp.InAppNotificationManager
import live.vync.features.rewards.navigation.RewardsRedeemEntryPoint
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: the rewards tab's "Redeem now" opens the catalog, and a picked boost is redeemed on its confirm step with the aura colour picked there. */
@RunWith(RobolectricTestRunner::class)
class RedeemCatalogRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before fun signedIn() {
        StorageManager(context).saveEncryptedString("access_token", "token-1")
        InAppNotificationManager.from(context).currentNotification.value = null
        // Redemption is behind its remote-config flag; the app's service reads it again here.
        val remote = EntryPointAccessors.fromApplication(context, RewardsRedeemEntryPoint::class.java).remoteConfigService()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("rewards_redemption_enabled" to true))
        remote.syncFlagsFromCache()
    }

    @After fun signedOut() {
        StorageManager(context).removeEncryptedString(StorageManager.KEY_AUTH_TOKEN)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    @Test
    fun redeemNowOpensTheCatalogAndAPickedRewardIsRedeemed() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("rewards").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("rewards").performClick()
            // The hub's own "Rewards" page tab, not the bar's.
            compose.onNode(hasText("Rewards") and hasClickAction() and !hasContentDescription("rewards")).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Redeem now").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Redeem now").performScrollTo().performClick()

            compose.waitUntil(10_000) { compose.onAllNodesWithText("Gold badge").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Gold badge").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Redeem now").fetchSemanticsNodes().isNotEmpty() }
            // A boost is redeemed with the aura colour its picker shows selected.
            compose.onNodeWithContentDescription("Vync purple").assertExists()
            compose.onNodeWithText("Redeem now").performClick()
            compose.waitUntil(10_000) {
                compose.onAllNodesWithText("Gold badge redeemed. Your balance is now 200 points.").fetchSemanticsNodes().isNotEmpty()
            }
            assertTrue(redeemed.toString(), synchronized(redeemed) { redeemed.single().contains("\"idempotency_key\":\"redeem-") && redeemed.single().contains("\"aura_color\":\"#8B5CF6\"") })

            // Done goes back to the catalog.
            compose.onNodeWithText("Done").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Redeem rewards").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    companion object {
        private val server = MockWebServer()
        private val redeemed = mutableListOf<String>()

        // The application starts before each test: its stored session needs the key store, and its clients
        // are pointed at this server.
        @JvmStatic @BeforeClass fun beforeTheApp() {
            FakeAndroidKeyStore.install()
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = when (request.path!!.substringBefore('?')) {
                    "/api/v1/rewards/achievements/rewards_summary/" -> json(
                        """{"unclaimed_rewards":{"count":0,"total_points":0,"rewards":[]},
                           "locked_rewards":{"count":0,"total_points":0,"rewards":[]},
                           "completed_rewards":{"count":0,"total_points":0,"rewards":[]},
                           "summary":{"total_available_points":300,"profile_total_points":300,"total_earned_points":300,"total_achievements":0}}""")
                    "/api/v1/rewards/items/" -> json("""{"results":[{"id":"gold","name":"Gold badge","points_cost":100,"catalog_category":"badge","reward_type":"boost"}]}""")
                    "/api/v1/rewards/profile/me/" -> json("""{"available_points":300}""")
                    "/api/v1/rewards/items/gold/redeem/" -> {
                        synchronized(redeemed) { redeemed += request.body.readUtf8() }
                        json("""{"redemption":{"id":"r1","reward_item_id":"gold"},"balance_after":200}""")
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
            server.start()
            System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        }

        @JvmStatic @AfterClass fun clearServer() {
            System.clearProperty(ServerAddress.PROPERTY)
            server.shutdown()
        }

        private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
    }
}
