/*
 * Launches MainActivity for an account that has asked to be deleted and waits for the banner text.
 * It then taps Cancel deletion and checks the toast. Finally it checks that the server's stored
 * account no longer has a deletion time. The deletion is requested through the user's own client
 * before sign-in, so the app sees the pending state from its first load.
 */
package live.vync.features.settings

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import live.social.MainActivity
import live.vync.core.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** From the app's start on the server replacement: an account pending deletion sees the banner over its tabs, and Cancel keeps the account. */
@RunWith(RobolectricTestRunner::class)
class PendingDeletionBannerTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun theBannerShowsTheDaysLeftAndCancelKeepsTheAccount() {
        val lee = AppServer.register("lee.pd@example.com", "Lee Tate")
        // Requested on the server as Lee, with a reason and password in the DELETE body, before
        // the app starts.
        lee.call("auth/users/delete_my_account/", "DELETE", mapOf("reason" to "leaving", "password" to "password1"))
        AppServer.signIn("lee.pd@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            // Expects 30 days left, since the request was made just before launch; waits up to 30
            // s.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Your account will be deleted in 30 days.").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Cancel deletion").performClick()
            // The button disappearing marks the cancel as done, before the toast and the store are
            // read.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Cancel deletion").fetchSemanticsNodes().isEmpty() }
            assertEquals("Account deletion cancelled", ShadowToast.getTextOfLatestToast())
            // Checked in the server's store, not in the UI.
            assertNull(AppServer.store.accountByLogin("lee.pd@example.com")!!.deletionRequestedAt)
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
