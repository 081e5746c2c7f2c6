package live.vync.features.wallet

import android.content.Context
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.EntryPointAccessors
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.core.openSettingsRow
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
 * From the app's start on the server replacement: Settings' Wallet shows the coin balance and the packs, which the
 * store stand-in leaves unpaid (no price, so no purchase; nothing is credited), the history of a gift sent, and the
 * gifter level it earns.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun walletOn() {
        // The wallet's rows are behind their remote-config flag; the app's service reads it again here.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val remote = EntryPointAccessors.fromApplication(context, RewardsRedeemEntryPoint::class.java).remoteConfigService()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("wallet_enabled" to true))
        remote.syncFlagsFromCache()
    }

    @After fun walletOff() { FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap()) }

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theWalletShowsBalanceUnpaidPacksHistoryAndGifterLevel() {
        val ann = AppServer.register("ann.w@example.com", "Ann Wolf")
        val bo = AppServer.register("bo.w@example.com", "Bo Wolf")
        val account = AppServer.store.account(ann.id)
        account.extra["coins"] = 1450L
        // Packs are offered only to adults.
        account.dateOfBirth = "1990-04-01"
        val post = bo.post("feed/feeds/", mapOf("content" to "Gift me", "type" to "post"))["id"] as String
        ann.post("feed/feeds/$post/gifts", mapOf("gift_id" to "crown", "idempotency_key" to "k1"))
        AppServer.signIn("ann.w@example.com")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.openSettingsRow("Wallet")

            waitFor("1,250")
            // The store stand-in prices no pack, so none can be bought; a tap buys nothing.
            waitFor("1,300")
            compose.onNodeWithText("525").assertIsNotEnabled()
            compose.onNodeWithText("1,300").assertIsNotEnabled().performClick()

            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Wallet history"))
            compose.onNodeWithText("Wallet history").performClick()
            waitFor("-200 coins")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

            waitFor("Gifts and level")
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Gifts and level"))
            compose.onNodeWithText("Gifts and level").performClick()
            // Its level tab opens scrolled to the next level's row; the standing heads the list.
            waitFor("My gifting")
            compose.waitUntil(30_000) {
                compose.onAllNodesWithText("Wallet history").fetchSemanticsNodes().isEmpty() &&
                    compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().size == 1
            }
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("200 points"))
        }
        assertEquals(1250L, account.extra["coins"])
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("gift"), (ann.get("wallet/transactions/")["results"] as List<Map<String, Any?>>).map { it["kind"] })
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
