package live.vync.features.settings

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import live.social.MainActivity
import kotlinx.coroutines.runBlocking
import live.vync.core.AppServer
import live.vync.core.network.NetworkSuccess
import live.vync.core.waitUntil
import live.vync.features.settings.viewmodel.DeletionBannerViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the app's start on the server replacement: Account center (the account's card in Settings) opens "Password
 * security", which changes the password (a wrong current password is refused), and whose Delete row deletes the
 * account after its confirmation; signed in again, the account is pending deletion, which is then cancelled.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class DeleteAccountRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitFor(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun openPasswordSecurity() {
        compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("profile").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("profile").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        // The signed-in account's card opens Account center.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Password, security and personal details", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Password, security and personal details", substring = true).performClick()
        waitFor("Password security")
        compose.onNode(hasText("Password security") and hasClickAction()).performClick()
    }

    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun aWrongCurrentPasswordIsRefusedAndTheRightOneChangesIt() {
        AppServer.register("pat@example.com", "Pat Reed")
        AppServer.signIn("pat@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openPasswordSecurity()
            waitFor("Change password")
            compose.onNode(hasText("Change password") and hasClickAction()).performClick()
            waitFor("Current password")
            field("Current password").performTextInput("not-it-at-all")
            field("New password").performTextInput("fresh-secret-2")
            field("Confirm password").performTextInput("fresh-secret-2")
            compose.onNode(hasText("Update password") and hasClickAction()).performScrollTo().performClick()
            waitFor("Your current password is incorrect.")
            assertEquals("password1", AppServer.store.accountByLogin("pat@example.com")!!.password)

            field("Current password").performTextReplacement("password1")
            compose.onNode(hasText("Update password") and hasClickAction()).performScrollTo().performClick()
            waitFor("Password changed successfully")
            assertEquals("fresh-secret-2", AppServer.store.accountByLogin("pat@example.com")!!.password)
        }
    }

    @Test
    fun passwordSecurityOpensDeleteAccountWhichDeletesIt() {
        AppServer.register("del@example.com", "Del Gray")
        AppServer.signIn("del@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openPasswordSecurity()
            waitFor("Delete account")
            compose.onNode(hasText("Delete account") and hasClickAction()).performClick()

            waitFor("Reason")
            field("Reason").performTextInput("leaving")
            field("Password").performTextInput("password1")
            compose.onNode(hasText("Delete account") and hasClickAction()).performScrollTo().performClick()
            waitFor("Your account deletion request was received.")
            assertTrue(AppServer.store.accounts.values.single { it.email == "del@example.com" }.deleted)
        }
        // Signed in again within the 30 days, the account reads as pending deletion, and the deletion is cancelled.
        AppServer.signIn("del@example.com")
        val settings = AppServer.app.settingsRepositoryProvider.get()
        val banner = DeletionBannerViewModel(settings, AppServer.app.profileApiProvider.get())
        waitUntil { banner.isPendingDeletion.value }
        assertTrue(runBlocking { settings.cancelAccountDeletion() } is NetworkSuccess)
        assertFalse(AppServer.store.accountByLogin("del@example.com")!!.deleted)
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
