/*
 * Launches MainActivity on a phone-sized Robolectric screen against an AppServer started once for
 * the class, and works the signed-out screens as a user would. It finds nodes by label or text,
 * taps them, and waits for text or state. Codes the server sends by mail or text are read from its
 * sent log. enterPrintedCode types them into the code step, and typeInBoxes types the second
 * factor into six boxes. Each job ends with a check on the server's store, on local storage, or on
 * Home being the selected tab.
 */
package live.vync.features.auth

import android.content.Context
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.core.tap
import live.vync.core.waitForText
import live.vync.core.storage.StorageManager
import vync.server.TwoFactor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account jobs from the app's start, on the server replacement: registering by email (the printed code verifies
 * it) and by phone, logging in (a wrong password and an unusable field are refused on the form; by a code texted to a
 * local number), a signed-in start that lands on Home, and logging out.
 */
// A phone's screen (Robolectric's default is smaller than the auth sheet's form).
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * An empty rule, because the activity comes from ActivityScenario rather than from setContent.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * hasText matches a field's label and also its typed text, so this helper finds a field by
     * either; the login test looks a field up by what it holds.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /** The clickable node with [text] that was composed last (the sheet's, above the Welcome screen). */
    private fun button(text: String) = compose.onAllNodes(hasText(text) and hasClickAction()).onLast()

    private fun waitForHome() {
        // Waits up to 15 seconds for a node described as home, then requires it to be selected, so
        // Home is the open tab.
        compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription("home")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("home").assertIsSelected()
    }

    /** Types the code the server printed for [to] into the code step and verifies it. */
    private fun enterPrintedCode(to: String, purpose: String) {
        // Waits in turn for the server to log a message to that address with that purpose, then
        // for the Verify screen, then for it to show exactly one text field, so the code goes into
        // the right field.
        compose.waitUntil(10_000) { AppServer.store.sent.any { it.to == to && it.purpose == purpose } }
        compose.waitForText("Verify")
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
        // The last code sent to that address is used.
        compose.onNode(hasSetTextAction()).performTextInput(AppServer.store.sent.last { it.to == to }.code)
        button("Verify").tap()
    }

    @Test
    fun registeringByEmailIsVerifiedByTheMailedCode() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Create account")
            button("Create account").tap()
            compose.waitForText("First name")
            // The register sheet's title reads as words, not as its resource's name.
            compose.onNodeWithText("Create your account").assertExists()
            field("First name").performTextInput("Ana")
            field("Last name").performTextInput("Bell")
            field("Email or mobile number").performTextInput("ana.bell@example.com")
            field("Password").performTextInput("longenough1")
            field("Confirm password").performTextInput("longenough1")
            button("Create account").tap()

            // The code for an email registration is logged under purpose verify-email.
            enterPrintedCode("ana.bell@example.com", "verify-email")
            waitForHome()
            val account = AppServer.store.accountByLogin("ana.bell@example.com")!!
            assertEquals("Ana Bell", account.fullName)
            // The mailed code marks the email verified on the server.
            assertTrue(account.emailVerified)
        }
    }

    @Test
    fun registeringByPhoneTakesTheTextedCode() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Create account")
            button("Create account").tap()
            compose.waitForText("First name")
            field("First name").performTextInput("Ivo")
            field("Last name").performTextInput("Kern")
            field("Email or mobile number").performTextInput("5551234567")
            field("Password").performTextInput("longenough1")
            // This form is sent without a confirm password; its button reads Send code.
            button("Send code").tap()

            // The form's country is India by default.
            enterPrintedCode("+915551234567", "phone-register")
            waitForHome()
            assertEquals("Ivo Kern", AppServer.store.accountByLogin("+915551234567")!!.fullName)
        }
    }

    @Test
    fun logInRefusesAWrongPasswordAndAnUnusableFieldThenLandsOnHome() {
        AppServer.register("lea@example.com", "Lea Ruiz")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Log in")
            compose.onNodeWithText("Log in").tap()
            compose.waitForText("Email or mobile number")
            field("Email or mobile number").performTextInput("lea@example.com")
            // No password yet: the form does not send.
            button("Login").assertIsNotEnabled()
            field("Password").performTextInput("wrong-password")
            button("Login").tap()
            compose.waitForText("Invalid email or password.")

            // The field is found by what it now holds and replaced with text that is neither an
            // email nor a phone number.
            field("lea@example.com").performTextReplacement("lea at example")
            button("Login").tap()
            compose.waitForText("Enter a valid email or phone number")

            field("lea at example").performTextReplacement("lea@example.com")
            // The password field is picked by its Password semantics property.
            compose.onNode(hasSetTextAction() and SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.Password))
                .performTextReplacement("password1")
            button("Login").tap()
            waitForHome()
        }
    }

    @Test
    fun aSignedInStartLandsOnHomeAndLogOutEndsTheSession() {
        AppServer.register("max@example.com", "Max Udo")
        // The account is signed in before launch, so the app starts with a stored token.
        AppServer.signIn("max@example.com")
        val storage = StorageManager(ApplicationProvider.getApplicationContext<Context>())
        // The token is kept so the test can check that the server forgets it on logout.
        val token = storage.getEncryptedString("access_token")!!
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForHome()
            compose.onNodeWithContentDescription("profile").tap()
            compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Settings")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Settings").tap()
            compose.waitForText("Settings")
            compose.waitForIdle()
            // The settings list is lazy: its last row is composed once scrolled to.
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Logout"))
            compose.onNodeWithText("Logout").tap()

            // Logout is done once the server no longer maps the old token to an account; the app
            // then returns to the signed-out start.
            compose.waitUntil(10_000) { AppServer.store.accountForToken(token) == null }
            compose.waitForText("Create account")
            assertNull(storage.getEncryptedString("access_token"))
        }
    }

    @Test
    fun aSecondFactorIsAskedAtLoginAndItsCodeSignsIn() {
        AppServer.register("tia@example.com", "Tia Moss")
        // Turned on as the settings' two-factor setup leaves it.
        val second = TwoFactor("JBSWY3DPEHPK3PXP").apply { enabled = true }
        // The second factor goes on the account in the server's store, so login asks for it.
        AppServer.store.accountByLogin("tia@example.com")!!.twoFactor = second
        ActivityScenario.launch(MainActivity::class.java).use {
            logIn("tia@example.com", "password1")
            compose.waitForText("Two-factor sign-in")
            typeInBoxes("000000")
            button("Verify").tap()
            compose.waitForText("Incorrect code. Try again.")

            // The right code is computed from the same secret at the current Unix time in seconds.
            typeInBoxes(second.codeAt(System.currentTimeMillis() / 1000))
            button("Verify").tap()
            waitForHome()
        }
    }

    @Test
    fun aTextedCodeLogsInByALocalPhoneNumber() {
        val client = AppServer.Client()
        client.post("auth/phone/register/send-otp/", mapOf("phone" to "+919876501234"))
        client.post("auth/phone/register/verify/", mapOf("phone" to "+919876501234", "password" to "password1",
            "otp" to AppServer.store.sent.last().code, "full_name" to "Uma Pal", "timezone" to "UTC"))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Log in")
            compose.onNodeWithText("Log in").tap()
            compose.waitForText("Email or mobile number")
            // A local number: the code goes to it with the form's dial code (India's by default), and is checked there.
            field("Email or mobile number").performTextInput("9876501234")
            // Switching to code login makes Login send a code to the number instead of checking a
            // password.
            compose.onNodeWithText("Log in with a code").tap()
            button("Login").tap()
            enterPrintedCode("+919876501234", "phone-login")
            waitForHome()
        }
    }

    @Test
    fun aForgottenPasswordIsResetWithTheMailedCode() {
        AppServer.register("rui@example.com", "Rui Sol")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Log in")
            compose.onNodeWithText("Log in").tap()
            compose.waitForText("Forgot password")
            compose.onNodeWithText("Forgot password").tap()
            compose.waitForText("Submit")
            // The reset form shows one text field, and typing waits for it.
            compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
            compose.onNode(hasSetTextAction()).performTextInput("rui@example.com")
            button("Submit").tap()
            enterPrintedCode("rui@example.com", "password-reset")

            compose.waitForText("New password")
            field("New password").performTextInput("n3w-secret1")
            field("Confirm password").performTextInput("n3w-secret1")
            button("Reset password").tap()
            compose.waitForText("Back to login")
            // The server's store now holds the new password for the account.
            assertEquals("n3w-secret1", AppServer.store.accountByLogin("rui@example.com")!!.password)
        }
    }

    /** The challenge's six one-digit boxes. */
    private fun typeInBoxes(code: String) {
        // All six boxes must be composed before typing, since each is addressed by index.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 6 }
        // Each digit replaces the text of the box at the same index; for example, the third digit
        // goes into the third box.
        code.forEachIndexed { i, digit -> compose.onAllNodes(hasSetTextAction())[i].performTextReplacement(digit.toString()) }
    }

    /**
     * Opens the login sheet from the start, fills both fields and taps Login; it does not wait for
     * the result.
     */
    private fun logIn(email: String, password: String) {
        compose.waitForText("Log in")
        compose.onNodeWithText("Log in").tap()
        compose.waitForText("Email or mobile number")
        field("Email or mobile number").performTextInput(email)
        field("Password").performTextInput(password)
        button("Login").tap()
    }

    companion object {
        /**
         * Started once for the class and stopped after its last test.
         */
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() { AppServer.stop() }
    }
}
