package live.vync.features.editor

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ApplicationProvider
import java.io.File
import live.social.features.editor.cinema.draft.DraftStore
import live.vync.core.ComposeHostActivity
import live.vync.features.editor.api.EditorAudioApi
import live.vync.features.explore.JsonApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** The editor's Draw tool draws a stroke over the frame; its Reframe tool zooms the clip with a pinch and resets it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class VideoEditorDrawReframeTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun drawLeavesAStrokeAndReframeZoomsTheClipUntilReset() {
        val uri = Uri.fromFile(File(context.cacheDir, "draw.mp4"))
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000")
        val vm = VideoEditorViewModel(context, JsonApi.create(EditorAudioApi::class.java), DraftStore(File(context.filesDir, "draw-drafts")))
        compose.setContent { VideoEditorScreen(uri, {}, { _, _ -> }, viewModel = vm) }
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); vm.state.value.segments.isNotEmpty() }

        compose.onNodeWithText("Draw").performScrollTo().performClick()
        compose.onNodeWithContentDescription("MARKER").performClick()
        compose.onRoot().performTouchInput { swipe(Offset(centerX - 100f, centerY), Offset(centerX + 100f, centerY + 50f), 300) }
        // Done closes Draw; the stroke joins the drawing.
        compose.onNodeWithContentDescription("Done").performClick()
        compose.waitForIdle()
        val stroke = vm.state.value.drawingStrokes.single()
        assertTrue(stroke.points.size > 2)
        assertEquals(0.5f, stroke.alpha)

        compose.onNodeWithText("Reframe").performScrollTo().performClick()
        compose.onNodeWithText("1.0×").assertExists()
        compose.onRoot().performTouchInput {
            pinch(Offset(centerX - 50f, centerY - 200f), Offset(centerX - 150f, centerY - 300f), Offset(centerX + 50f, centerY - 200f), Offset(centerX + 150f, centerY - 100f))
        }
        compose.waitForIdle()
        val zoom = vm.state.value.segments.single().reframe!!.scale
        assertTrue(zoom > 1.5f)
        compose.onNodeWithText("%.1f×".format(zoom)).assertExists()

        compose.onNodeWithText("Reset").performClick()
        compose.waitForIdle()
        assertNull(vm.state.value.segments.single().reframe)
        vm.undo()
        assertEquals(zoom, vm.state.value.segments.single().reframe!!.scale)
    }
}
