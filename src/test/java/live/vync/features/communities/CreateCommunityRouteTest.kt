/*
 * Drives community creation end to end through the real activity and AppServer. The steps are
 * name, description, details, then photo. Each step is reached by waiting for its heading and
 * advanced with Next or Create community. A generated PNG is handed to the photo picker, and Done
 * is pressed once it becomes enabled. The test then asserts on the server's side rather than the
 * screen's. Ann's client lists her communities, and the store's media must hold the uploaded bytes
 * under the key the community's image URL ends with.
 */
package live.vync.features.communities

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.core.answerPicker
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vync.server.media

/** From the app's start on the server replacement: the communities tab's Create opens the name step, and the four steps make a community with its photo. */
@RunWith(RobolectricTestRunner::class)
class CreateCommunityRouteTest {
    /**
     * Empty rule: ActivityScenario launches the activity, and the rule only queries it.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Passes once any node's text equals the argument exactly; fails after 30 seconds.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun createOpensTheNameStepAndTheFourStepsMakeTheCommunity() {
        // The returned client is kept to query the server as Ann after the UI has finished.
        val ann = AppServer.register("ann.cc@example.com", "Ann Case")
        AppServer.signIn("ann.cc@example.com")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("communities").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("communities").performClick()
            waitFor("Discover communities")
            // Clickable match, because "Create community" also names the details step's final
            // button.
            compose.onNode(hasText("Create community") and hasClickAction()).performClick()

            waitFor("What's your community called?")
            // onNode requires exactly one text field on each of these steps, or it throws.
            compose.onNode(hasSetTextAction()).performTextInput("Book Club")
            compose.onNodeWithText("Next").performClick()
            waitFor("Describe your community")
            compose.onNode(hasSetTextAction()).performTextInput("Readers")
            compose.onNodeWithText("Next").performClick()
            waitFor("Community details")
            // The details step's fields are left as they are; this submit is what leads to the
            // photo step.
            compose.onNode(hasText("Create community") and hasClickAction()).performClick()

            // The photo step: the preview card opens the photo picker, which answers with a picture.
            waitFor("Skip")
            // The preview card shows the community's name, and tapping it opens the picker.
            compose.onNodeWithText("Book Club").performClick()
            val photo = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "club.png")
            // A 4×4 ARGB bitmap is written as PNG into the app's cache directory; PNG is lossless,
            // so the quality argument of 100 has no effect.
            photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            scenario.answerPicker(Uri.fromFile(photo))
            // Done only counts once it is enabled, which happens after the picked photo has been
            // taken in.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Done") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Done").performClick()
            // Skip disappearing marks the photo step as closed.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Skip").fetchSemanticsNodes().isEmpty() }
            @Suppress("UNCHECKED_CAST")
            val made = (ann.get("community/communities/")["results"] as List<Map<String, Any?>>).single()
            assertEquals(listOf("Book Club", "Readers", true), listOf(made["name"], made["description"], made["is_owner"]))
            // Passes only if a media file's key ends the image URL and that file has bytes, so a
            // URL alone is not enough.
            assertTrue(AppServer.store.media.files.values.any { (made["image"] as String).endsWith(it.key) && it.bytes != null })
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
