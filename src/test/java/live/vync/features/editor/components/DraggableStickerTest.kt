/*
 * Composes a single DraggableSticker inside a host activity and measures the bounds of its
 * semantics node in the root.
 */
package live.vync.features.editor.components

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import live.vync.core.ComposeHostActivity
import live.vync.features.editor.models.StickerOverlay
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A sticker on the editor's canvas is drawn centred on its stored point, as the export places it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class DraggableStickerTest {
    /**
     * Order 0 makes this the outer rule, so the host activity is in place before the compose rule
     * starts.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun aStickerPinchedToTwiceItsSizeStaysCentredOnItsPoint() {
        compose.setContent {
            // On a 400 by 800 canvas, the point 0.5, 0.25 is at 200, 200; the sticker is drawn at
            // scale 2.
            DraggableSticker(StickerOverlay(mediaUrl = "", x = 0.5f, y = 0.25f, scale = 2f), false, 400f, 800f, { _, _ -> }, {}, {}, {})
        }
        val bounds = compose.onNodeWithContentDescription("Sticker").fetchSemanticsNode().boundsInRoot
        assertEquals(200f, bounds.width, 1f)
        // Both centre coordinates land on the stored point, so the larger scale does not shift the
        // sticker.
        assertEquals(200f, bounds.center.x, 1f)
        assertEquals(200f, bounds.center.y, 1f)
    }
}
