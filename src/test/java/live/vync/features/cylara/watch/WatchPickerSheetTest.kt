/*
 * Drives the watch picker sheet with a real WatchPickerViewModel and records whatever onPick
 * receives, so each check covers both the sheet's error text and the value handed out. The model
 * is put in a ViewModelStore, so the clear() in tearDown releases it after the test.
 */
package live.vync.features.cylara.watch

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelStore
import live.vync.core.ComposeHostActivity
import live.vync.features.explore.JsonApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The picker's pasted link: a YouTube link is picked by its video id, other text is marked and can't be picked. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WatchPickerSheetTest {
    /**
     * Rule order 0 is the outer rule: it starts before the compose rule at order 1 and ends after
     * it.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val models = ViewModelStore()

    @After
    fun tearDown() = models.clear()

    @Test
    fun aPastedYouTubeLinkIsPickedByItsVideoId() {
        // Stored under the key "picker" so that the store holds it and models.clear() reaches it.
        val picker = WatchPickerViewModel(WatchRepository(JsonApi.create(WatchApi::class.java))).also { models.put("picker", it) }
        val picked = mutableListOf<String>()
        compose.setContent { WatchPickerSheet(onPick = { picked += it }, onDismiss = {}, viewModel = picker) }

        // Plain words carry no video id, so the sheet shows its error and keeps Watch disabled.
        compose.onNodeWithTag("watch_link_input").performTextInput("cats at night")
        compose.onNodeWithText("That isn't a YouTube link").assertExists()
        compose.onNodeWithText("Watch").assertIsNotEnabled()

        // performTextReplacement replaces the whole field rather than appending to it. The v
        // parameter comes after t=5, so the id must be read by its name, not by its position.
        compose.onNodeWithTag("watch_link_input").performTextReplacement("https://www.youtube.com/watch?t=5&v=dQw4w9WgXcQ")
        compose.onNodeWithText("That isn't a YouTube link").assertDoesNotExist()
        compose.onNodeWithText("Watch").performClick()
        // Exactly one pick, holding only the id, without the rest of the URL or the t offset.
        assertEquals(listOf("dQw4w9WgXcQ"), picked)
    }
}
