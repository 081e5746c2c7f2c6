package live.vync.core.security

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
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

/** A signed-in cold start with the app lock on: MainActivity covers the app with the lock gate and its unlock button. */
@RunWith(RobolectricTestRunner::class)
class AppLockGateStartTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val storage get() = StorageManager(ApplicationProvider.getApplicationContext<Context>())

    @Before fun signedInAndLocked() {
        storage.saveEncryptedString(StorageManager.KEY_AUTH_TOKEN, "token-1")
        storage.setAppLockEnabled(true)
    }

    // Signed out, the app's notification stream stops, so no later test's server hears it.
    @After fun signedOutAndUnlocked() {
        storage.removeEncryptedString(StorageManager.KEY_AUTH_TOKEN)
        storage.setAppLockEnabled(false)
    }

    @Test
    fun aLockedStartShowsTheGateOverTheApp() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Vync is locked").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Unlock").assertExists()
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
