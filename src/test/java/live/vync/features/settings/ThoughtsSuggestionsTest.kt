/*
 * Sends feedback through ThoughtsSuggestionsViewModel, using the app's own SettingsApi from
 * AppServer. The first send has an empty message and ends in the fixed error text with
 * submitSuccess false. The second has a real message; it sets submitSuccess and leaves error null.
 * Both go through one model, so the second also shows that a success clears the earlier error.
 */
package live.vync.features.settings

import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.features.settings.viewmodel.ThoughtsSuggestionsViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "Thoughts and suggestions" on the server replacement: a message is sent; one the server refuses shows an error. */
@RunWith(RobolectricTestRunner::class)
class ThoughtsSuggestionsTest {
    @Test
    fun aMessageIsSentAndARefusedOneShowsAnError() {
        AppServer.register("tess@example.com", "Tess Lane")
        AppServer.signIn("tess@example.com")
        val model = ThoughtsSuggestionsViewModel(AppServer.app.settingsApiProvider.get())

        // The empty message is refused by the server.
        model.submitFeedback("Idea", "")
        waitUntil { model.error.value != null }
        assertEquals("Failed to submit feedback. Please try again.", model.error.value)
        assertFalse(model.submitSuccess.value)

        // Same model, so error must go back to null here.
        model.submitFeedback("Idea", "A dark theme for the wallet, please.")
        waitUntil { model.submitSuccess.value }
        assertEquals(null, model.error.value)
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
