/*
 * Drives the whole app from MainActivity under Robolectric on a fixed 411×891 dp screen, against
 * AppServer, which is started once for the class and stopped after it. Each UI test registers and
 * signs in its own account on AppServer before launching the activity. It then walks profile →
 * Settings → a row, waiting on semantics nodes by text or content description because the screens
 * fill in asynchronously from the server. The last test calls the derive and masking helpers
 * directly, with no activity.
 */
package live.vync.features.settings

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.features.auth.models.User
import live.vync.features.settings.models.AccountEmailState
import live.vync.features.settings.models.AccountPhoneState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the app's start on the server replacement: Account center shows the signed-in user's phone and email masked and
 * opens the active sessions; Privacy opens "Share thoughts and suggestions", which sends.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class AccountCenterTest {
    /**
     * An empty rule sets no content itself, so the tree it queries is whatever the activity
     * launched through ActivityScenario composes.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Polls for up to 30 s until at least one node carries the text; with substring true, a node
     * whose text merely contains it also counts. It only waits, so callers still look the node up
     * to act on it.
     */
    private fun waitFor(text: String, substring: Boolean = false) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theAccountRowsShowTheMaskedPhoneAndEmailAndOpenTheSessions() {
        val mira = AppServer.register("mira@vync.test", "Mira Stone")
        // The phone goes through the server's OTP flow so that it ends up verified; the code is
        // the last one AppServer's store sent to that number, so verify must come after send-otp.
        mira.post("auth/users/me/add-phone/send-otp/", mapOf("phone" to "+4915112345678"))
        mira.post("auth/users/me/add-phone/verify/", mapOf("phone" to "+4915112345678", "otp" to AppServer.store.sent.last { it.to == "+4915112345678" }.code))
        // Sign-in comes after both server calls, so the app starts with this account, phone
        // already verified, as its signed-in user.
        AppServer.signIn("mira@vync.test")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("profile").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("profile").performClick()
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Settings").performClick()
            // The signed-in account's card opens Account center.
            waitFor("Password, security and personal details", substring = true)
            compose.onNodeWithText("Password, security and personal details", substring = true).performClick()

            // Per these assertions, the phone keeps its country prefix and last four digits with
            // one bullet per hidden digit: +49, 7 bullets for 1511234, then 5678, which is 14
            // characters like the original. The email keeps the first two letters of the local
            // part and masks the rest, so mira becomes mi plus 2 bullets.
            waitFor("+49•••••••5678")
            compose.onNodeWithText("mi••@vync.test").assertExists()
            compose.onNodeWithText("Active sessions").performClick()
            // This session and the one the registration signed in.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Android device").fetchSemanticsNodes().size >= 2 }
        }
    }

    @Test
    fun privacyOpensThoughtsAndSuggestionsWhichSends() {
        AppServer.register("noa@vync.test", "Noa Berg")
        AppServer.signIn("noa@vync.test")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("profile").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("profile").performClick()
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Settings").performClick()
            // The Privacy row may lie below the fold, so this scrolls the first scrollable
            // container to it. runCatching turns a throw, from no scrollable node yet or no
            // Privacy node, into another try until the 30 s timeout.
            compose.waitUntil(30_000) {
                runCatching { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Privacy")) }.isSuccess
            }
            compose.onNodeWithText("Privacy").performClick()
            waitFor("Share thoughts and suggestions")
            compose.onNodeWithText("Share thoughts and suggestions").performClick()

            waitFor("Tell us what you think")
            // Assumes the feedback screen has exactly one editable field; onNode fails if it
            // matches none or several.
            compose.onNode(hasSetTextAction()).performTextInput("A dark theme, please.")
            compose.onNodeWithText("Send").performClick()
            // Sent, the screen closes back to Privacy.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Send").fetchSemanticsNodes().isEmpty() }
            waitFor("Share thoughts and suggestions")
        }
    }

    @Test
    fun anUnverifiedPhoneIsOfferedToAddAndShortValuesShowLittle() {
        // derive gives AddPhone for a number that is present but unverified, and AddEmail for an
        // email of only whitespace, so a blank email counts as missing.
        assertEquals(AccountPhoneState.AddPhone, AccountPhoneState.derive(User(id = "u1", phone_number = "+4915112345678", is_phone_verified = false)))
        assertEquals(AccountEmailState.AddEmail, AccountEmailState.derive(User(id = "u1", email = " ")))
        // Short values: the six-character phone keeps only its leading + and last two digits, with
        // three bullets between. An email whose local part has two letters or fewer, none
        // included, comes back unchanged.
        assertEquals("+•••45", AccountPhoneState.maskedPhone("+12345"))
        assertEquals("ab@x.io", AccountEmailState.maskedEmail("ab@x.io"))
        assertEquals("@x.io", AccountEmailState.maskedEmail("@x.io"))
    }

    companion object {
        /**
         * Started once per class, so all tests here share one AppServer and its store; each test
         * uses its own email so their accounts stay apart.
         */
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
