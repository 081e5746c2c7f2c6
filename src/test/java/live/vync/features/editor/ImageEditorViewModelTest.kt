/*
 * Tests ImageEditorViewModel with native graphics, so filters and LUTs run on the real pixels of a
 * 200 by 100 orange bitmap. loadImage starts a preview job that is joined before the filters are
 * read. updateState, undo and redo share a history whose past stack keeps earlier states. Colours
 * are compared by close, within 8 per channel, so small rounding in a filter still counts as
 * unchanged.
 */
package live.vync.features.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Images
import com.giphy.sdk.core.models.Media
import live.vync.features.editor.models.BackgroundMode
import live.vync.features.editor.models.FilterType
import live.vync.features.editor.models.ImageEditorConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageEditorViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val orange = Color.rgb(200, 120, 40)

    /**
     * The 200 by 100 size gives a 2:1 ratio; a preview 100 wide must therefore be 50 high.
     */
    private fun image() = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(orange) }

    /**
     * True when red, green and blue each differ by at most 8; alpha is ignored. For example,
     * rgb(200,120,40) against rgb(205,115,44) differs by 5, 5 and 4, so the two are close.
     */
    private fun close(expected: Int, actual: Int) =
        abs(Color.red(expected) - Color.red(actual)) <= 8 &&
            abs(Color.green(expected) - Color.green(actual)) <= 8 &&
            abs(Color.blue(expected) - Color.blue(actual)) <= 8

    @Test
    fun openingAnImageAppliesItsConfigAndPreviewsEveryFilterThroughItsLut() = runBlocking {
        val viewModel = ImageEditorViewModel(context)
        val image = image()
        viewModel.loadImage(image, ImageEditorConfig(brightness = 1.3f, selectedFilter = FilterType.WARM))
        // The job is set by loadImage. Joining it waits until every preview exists before the
        // state and the filters are read.
        viewModel.generateRealTimePreviewsJob!!.join()

        val state = viewModel.uiStateFlow.value
        assertSame(image, state.originalImage)
        assertEquals(1.3f, state.brightness)
        assertEquals(FilterType.WARM, state.selectedFilter)
        assertEquals(1, state.maskVersion)

        val filters = viewModel.filters.value
        // The built-ins come first, then the asset's identity cube as a custom filter.
        assertEquals(FilterType.entries.filter { it != FilterType.CUSTOM }, filters.dropLast(1).map { it.type })
        // The custom entry is last, and its lutPath names the identity cube asset.
        val identity = filters.last()
        assertEquals("luts/identity.cube", identity.lutPath)
        // Each preview fits 100px with the 2:1 aspect kept.
        filters.forEach {
            assertEquals(100, it.previewBitmap!!.width)
            assertEquals(50, it.previewBitmap!!.height)
        }
        // ORIGINAL and the identity LUT leave the sampled pixel within tolerance of orange, while
        // BW moves it outside, which shows each preview really went through its own filter.
        assertTrue(close(orange, filters.first { it.type == FilterType.ORIGINAL }.previewBitmap!!.getPixel(5, 5)))
        assertTrue(close(orange, identity.previewBitmap!!.getPixel(5, 5)))
        val bw = filters.first { it.type == FilterType.BW }.previewBitmap!!.getPixel(5, 5)
        assertFalse(close(orange, bw))
    }

    @Test
    fun anEditIsOneUndoStepOnlyWhenItChangesTheState() {
        val viewModel = ImageEditorViewModel(context)
        // An update that returns the same state adds no history entry.
        viewModel.updateState { it }
        assertFalse(viewModel.history.value.canUndo)

        val background = image()
        viewModel.updateState { it.withBackgroundChanged(background) }
        assertEquals(1, viewModel.history.value.past.size)
        // The past entry is the state from before the change, whose background mode was still
        // NONE.
        assertEquals(BackgroundMode.NONE, viewModel.history.value.past.single().backgroundMode)
        assertEquals(BackgroundMode.IMAGE, viewModel.uiStateFlow.value.backgroundMode)
        assertNotEquals(null, viewModel.uiStateFlow.value.backgroundImage)
    }

    @Test
    fun undoAndRedoMoveOneEditBetweenTheStacks() {
        val viewModel = ImageEditorViewModel(context)
        // Two separate edits, brightness and then filter, so the history holds two steps.
        viewModel.updateState { it.copy(brightness = 1.5f) }
        viewModel.updateState { it.copy(selectedFilter = FilterType.COOL) }

        // One undo reverts only the latest edit: the filter goes back to ORIGINAL and the
        // brightness stays at 1.5.
        viewModel.undo()
        assertEquals(FilterType.ORIGINAL, viewModel.uiStateFlow.value.selectedFilter)
        assertEquals(1.5f, viewModel.uiStateFlow.value.brightness)
        assertTrue(viewModel.history.value.canRedo)

        viewModel.redo()
        assertEquals(FilterType.COOL, viewModel.uiStateFlow.value.selectedFilter)
        assertFalse(viewModel.history.value.canRedo)

        // After the redo there are two past steps, so these three undos empty the stack with one
        // to spare, and brightness returns to its default of 1f.
        viewModel.undo(); viewModel.undo(); viewModel.undo()
        // At the bottom, a further undo changes nothing.
        assertEquals(1f, viewModel.uiStateFlow.value.brightness)
        assertFalse(viewModel.history.value.canUndo)
    }

    @Test
    fun aPickedStickerTakesTheFirstRenditionWithAUrlAndIsOneUndoStep() {
        val viewModel = ImageEditorViewModel(context)
        // The original rendition has a URL, so it is used along with its 480 by 270 size.
        addPickedSticker(viewModel, Media(images = Images(original = Image("https://gifs.test/o.gif", 480, 270))))
        // originalStill has no URL, so the URL comes from fixedHeightStill, the next rendition
        // that has one.
        addPickedSticker(viewModel, Media(images = Images(originalStill = Image(null, 1, 1), fixedHeightStill = Image("https://gifs.test/s.gif", 200, 100))))
        // No rendition has a URL: nothing is added.
        addPickedSticker(viewModel, Media())

        val stickers = viewModel.uiStateFlow.value.stickerOverlays
        assertEquals(listOf("https://gifs.test/o.gif", "https://gifs.test/s.gif"), stickers.map { it.mediaUrl })
        assertEquals(480, stickers[0].width)
        // The size comes from the first rendition present, even one without a URL.
        assertEquals(1, stickers[1].width)
        // The sticker added last becomes the selected one.
        assertEquals(stickers[1].id, viewModel.uiStateFlow.value.selectedStickerId)
        // Each added sticker is its own undo step, so one undo removes only the second.
        viewModel.undo()
        assertEquals(1, viewModel.uiStateFlow.value.stickerOverlays.size)
    }
}
