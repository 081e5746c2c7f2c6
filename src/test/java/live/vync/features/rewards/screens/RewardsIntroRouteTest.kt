/*
 * Boots the whole app under Robolectric against the in-process AppServer and drives the real
 * MainActivity: wait for the rewards tab, tap it, expect the intro, tap Get started, and wait for
 * the intro to leave. Before each test an account is registered and signed in, and the rewards v2
 * remote-config flag is switched on. After each test the stored auth token and the flag defaults
 * are cleared again. The class hooks start AppServer once before any test's setup registers an
 * account and stop it after the last test. The final check reads the onboarding store through the
 * same Hilt entry point the app uses, so it sees what the click wrote.
 */
package live.vync.features.rewards.screens

import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.core.storage.StorageManager
import live.vync.features.rewards.navigation.RewardsRedeemEntryPoint
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the app's start on the server replacement: the first visit of the rewards tab opens the rewards intro, and Get
 * started completes the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsIntroRouteTest {
    /**
     * An empty rule starts no activity of its own; it finds the one that ActivityScenario launches
     * in the test.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = StandardTestDispatcher())

    /**
     * Both getters resolve again on each use instead of caching the application context or the
     * entry point.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The entry point exposes the app's own Hilt singletons, so the test changes and reads the
     * same objects as the running screens.
     */
    private val entry get() = EntryPointAccessors.fromApplication(context, RewardsRedeemEntryPoint::class.java)

    @Before fun signedIn() {
        AppServer.register("rae@example.com", "Rae Points")
        AppServer.signIn("rae@example.com")
        // The rewards v2 home is behind its remote-config flag; the app's service (made first, with its defaults) reads it again here.
        val remote = entry.remoteConfigService()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("rewards_v2_enabled" to true))
        remote.syncFlagsFromCache()
    }

    @After fun signedOut() {
        // Removing the stored token leaves the app signed out for whatever launches next.
        StorageManager(context).removeEncryptedString(StorageManager.KEY_AUTH_TOKEN)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    @Test
    fun theFirstRewardsVisitOpensTheIntroAndGetStartedCompletesIt() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // The long first wait covers the app's start, until the bottom bar with the rewards
            // tab is composed.
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("rewards").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("rewards").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Earn Vync points").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Get started").performClick()
            // Waiting for the intro text to go confirms the Get started click has been handled
            // before the store is read.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Earn Vync points").fetchSemanticsNodes().isEmpty() }
            // runBlocking bridges to the suspending store call from this plain test method.
            assertTrue(runBlocking { entry.rewardsOnboardingStore().isCompleted() })
        }
    }

    companion object {
        /**
         * Runs once for the class, before the per-test setup that registers accounts on this
         * server.
         */
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
