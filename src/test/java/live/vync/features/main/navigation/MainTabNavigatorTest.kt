package live.vync.features.main.navigation

import android.content.Context
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import live.social.MainActivity
import live.vync.core.network.ServerAddress
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A signed-in start opens the tab shell on Home; each tab of the bar opens its screen. */
@RunWith(RobolectricTestRunner::class)
class MainTabNavigatorTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun signedIn() {
        StorageManager(ApplicationProvider.getApplicationContext<Context>()).saveEncryptedString("access_token", "token-1")
    }

    // The app's notification stream outlives the test and reconnects; signed out, it stops, so no later test's server hears it.
    @After fun signedOut() {
        StorageManager(ApplicationProvider.getApplicationContext<Context>()).removeEncryptedString(StorageManager.KEY_AUTH_TOKEN)
    }

    @Test
    fun theTabsOpenTheirScreens() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(TabItem.Home.route).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(TabItem.Home.route).assertIsSelected()
            for (tab in MAIN_TABS) {
                compose.onNodeWithContentDescription(tab.route).performClick()
                compose.waitForIdle()
                compose.onNodeWithContentDescription(tab.route).assertIsSelected()
            }
        }
    }

    @Test
    fun aRouteOpenedFromAScreenShowsItsScreenAndGoesBack() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(TabItem.Messages.route).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(TabItem.Messages.route).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Group invites").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Group invites").performClick()
            compose.waitForIdle()
            // group_invites covers the bar; its back button pops to the inbox, where the bar shows again.
            compose.onNodeWithContentDescription("Back").assertExists()
            check(compose.onAllNodesWithContentDescription(TabItem.Messages.route).fetchSemanticsNodes().isEmpty())
            compose.onNodeWithContentDescription("Back").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(TabItem.Messages.route).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(TabItem.Messages.route).assertIsSelected()
            compose.onNodeWithText("Group invites").assertExists()
        }
    }

    companion object {
        // The application starts before each test: its stored session needs the key store, and its clients
        // are pointed at this machine.
        @JvmStatic @BeforeClass fun beforeTheApp() {
            FakeAndroidKeyStore.install()
            System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:9")
        }
        @JvmStatic @AfterClass fun clearServer() { System.clearProperty(ServerAddress.PROPERTY) }
    }
}
