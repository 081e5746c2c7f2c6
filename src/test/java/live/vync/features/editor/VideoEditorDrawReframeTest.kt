package live.vync.features.editor

import android.app.Application
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import live.social.MainActivity
import live.vync.core.AppServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * From the app's start on the server replacement: a video shared into the app (the manifest's SEND filter) that is
 * longer than the account's limit opens the composer's offer to trim it, which opens the video editor; there the Draw
 * tool draws a stroke over the frame (one undo step) and the Reframe tool zooms the clip with a pinch until Reset, and a
 * text layer's Keyframes opens its keyframe studio, where an added track animates the layer, until Done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoEditorDrawReframeTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitFor(condition: () -> Boolean) = try {
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    } catch (e: Throwable) {
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { println(compose.onAllNodes(isRoot())[it].printToString()) }
        throw e
    }

    /** Opens the video editor as the composer's trim offer does, for a new account, and runs [inEditor] there. */
    private fun inTheEditor(email: String, name: String, inEditor: () -> Unit) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val video = Uri.fromFile(File(app.cacheDir, "video_harbour.mp4").apply { writeBytes(ByteArray(16)) })
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, video), MediaMetadataRetriever.METADATA_KEY_DURATION, "90000")
        AppServer.register(email, name)
        AppServer.signIn(email)
        val share = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, video)
        ActivityScenario.launch<MainActivity>(share).use {
            // The server allows this account a minute: the composer offers to trim the clip to it.
            waitFor { compose.onAllNodesWithText("Trim to ", substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Trim to ", substring = true).performClick()
            waitFor { compose.onAllNodesWithText("Draw").fetchSemanticsNodes().isNotEmpty() }
            inEditor()
        }
    }

    @Test
    fun aTooLongVideoOpensTheEditorWhereDrawLeavesAStrokeAndReframeZoomsUntilReset() = inTheEditor("vera@example.com", "Vera Cut") {
        compose.onNodeWithText("Undo").assertIsNotEnabled()
        compose.onNodeWithText("Draw").performScrollTo().performClick()
        compose.onNodeWithContentDescription("MARKER").performClick()
        compose.onRoot().performTouchInput { swipe(Offset(centerX - 100f, centerY), Offset(centerX + 100f, centerY + 50f), 300) }
        // Done closes Draw; the stroke joins the drawing as one undo step.
        compose.onNodeWithContentDescription("Done").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Undo").assertIsEnabled()

        compose.onNodeWithText("Reframe").performScrollTo().performClick()
        compose.onNodeWithText("1.0×").assertExists()
        compose.onRoot().performTouchInput {
            pinch(Offset(centerX - 50f, centerY - 200f), Offset(centerX - 150f, centerY - 300f), Offset(centerX + 50f, centerY - 200f), Offset(centerX + 150f, centerY - 100f))
        }
        waitFor { compose.onAllNodesWithText("1.0×").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Reset").performClick()
        waitFor { compose.onAllNodesWithText("1.0×").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aTextLayersKeyframesOpenItsStudioWhereAnAddedTrackAnimatesTheLayerUntilDone() = inTheEditor("kai@example.com", "Kai Frame") {
        compose.onNodeWithText("Text").performScrollTo().performClick()
        compose.onNodeWithText("Add").performClick()
        compose.onNodeWithContentDescription("Keyframes").performScrollTo().performClick()
        waitFor { compose.onAllNodesWithText("Add track").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Custom").assertCountEquals(0)

        compose.onNodeWithText("Add track").performClick()
        waitFor { compose.onAllNodesWithText("Opacity").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Opacity").performClick()
        // The track's first keyframe is in the layer's animation, which is now its own (custom) one.
        waitFor { compose.onAllNodesWithText("Custom").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Opacity").assertExists()

        compose.onNodeWithText("Done").performClick()
        waitFor { compose.onAllNodesWithText("Add track").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithContentDescription("Keyframes").assertExists()
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
