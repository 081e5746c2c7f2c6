package live.vync.features.main.navigation

import android.content.Context
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import live.social.MainActivity
import live.vync.core.network.ServerAddress
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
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
