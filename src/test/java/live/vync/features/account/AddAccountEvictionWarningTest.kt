/*
 * Launches MainActivity against AppServer and drives the Compose UI to the account switcher. The
 * first test signs in one user and adds four roster records, giving five accounts. It then follows
 * Add account to its warning and cancels it. The second test reaches the switcher from the
 * Settings row instead. AppServer is started once for the class and stopped after it.
 */
package live.vync.features.account

import android.content.Context
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.core.openSettingsRow
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.storage.StorageManager
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: Settings' Switch profile opens the account switcher; with five accounts signed in, its Add account row first warns which account a sixth signs out. */
@RunWith(RobolectricTestRunner::class)
class AddAccountEvictionWarningTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun addingASixthAccountNamesTheOldestThatIsSignedOut() {
        AppServer.register("fifth@example.com", "Fifth Finn")
        AppServer.signIn("fifth@example.com")
        val roster = AccountRosterStore(StorageManager(ApplicationProvider.getApplicationContext<Context>()))
        // Olive gets 1, the smallest of the values 1 to 4 passed last, and she is the account the
        // warning is expected to name.
        listOf("Olive Oldest", "Second Sal", "Third Tim", "Fourth Flo").forEachIndexed { i, name ->
            roster.upsertRecord(AccountRegistrar.buildRecord("other-$i", "other$i", name, null, i + 1L))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // A longer wait than the others, giving the app's start time to show the profile tab.
            compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("profile").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("profile").performClick()
            compose.waitForIdle()
            // The profile tab tapped again opens the account switcher.
            compose.onNodeWithContentDescription("profile").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Olive Oldest").fetchSemanticsNodes().isNotEmpty() }
            // The row is under the five accounts.
            compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Olive Oldest"))).performScrollToNode(hasText("Add account"))
            compose.onNodeWithText("Add account").performClick()
            compose.waitUntil(10_000) {
                compose.onAllNodesWithText("You can sign in to at most 5 accounts. Adding this one signs out Olive Oldest.").fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText("Cancel").performClick()
            // The dialog's title leaving the tree shows that Cancel closed it.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Add another account?").fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun settingsSwitchProfileOpensTheAccountSwitcher() {
        AppServer.register("switcher@example.com", "Sam Switcher")
        AppServer.signIn("switcher@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openSettingsRow("Switch profile")
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Add account").fetchSemanticsNodes().isNotEmpty() }
            // onFirst is used because the signed-in name can appear in more than one node.
            compose.onAllNodesWithText("Sam Switcher").onFirst().assertExists()
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
