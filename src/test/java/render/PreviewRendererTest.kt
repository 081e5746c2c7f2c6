/*
 * Drives PreviewRenderer on real bitmaps: export applies the filter, maps strokes from preview to
 * image coordinates and crops; adjustments builds a colour matrix; and a subject mask swaps the
 * background for a flat colour.
 */
package render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.test.core.app.ApplicationProvider
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import live.vync.features.editor.ImageEditorState
import live.vync.features.editor.components.DrawingPath
import live.vync.features.editor.models.BackgroundMode
import live.vync.features.editor.models.FilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Native graphics mode makes Robolectric draw real pixels, which the getPixel checks need.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewRendererTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val orange = Color.rgb(200, 120, 40)
    private fun image() = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(orange) }

    @Test
    fun exportAppliesTheFilterDrawsTheStrokesAtTheirPreviewPlaceAndCrops() = runBlocking {
        val renderer = PreviewRenderer()
        renderer.setFilter(context, FilterType.BW, null)
        // The preview box is half the image's size; a stroke along its top-left quarter.
        val view = renderer.createView(context).apply { layout(0, 0, 100, 50) }
        // The 100 by 50 preview box is half the 200 by 100 image, so preview points double: y 10
        // becomes image y 20, and x 0 to 50 becomes 0 to 100, which covers pixel (40, 20).
        val stroke = DrawingPath(Path().apply { moveTo(0f, 10f); lineTo(50f, 10f) }, ComposeColor.Blue, 4f)
        val state = ImageEditorState(originalImage = image(), drawingPaths = listOf(stroke))

        val whole = renderer.export(context, state, view)
        assertEquals(200, whole.width)
        // Pixel (150, 80) is far from the stroke, so only the filtered photo shows there.
        val grey = whole.getPixel(150, 80)
        // B&W: the orange comes out with its three channels alike.
        assertTrue(abs(Color.red(grey) - Color.blue(grey)) < 12 && abs(Color.red(grey) - Color.green(grey)) < 12)
        // The stroke at preview y 10 lands at image y 20.
        assertEquals(Color.BLUE, whole.getPixel(40, 20))

        // The crop rect is in preview coordinates: 50 by 25 there doubles to 100 by 50 image
        // pixels.
        val cropped = renderer.export(context, state.copy(cropRect = Rect(50f, 25f, 100f, 50f)), view)
        assertEquals(100, cropped.width)
        assertEquals(50, cropped.height)
    }

    @Test
    fun adjustmentsScaleStretchAndDesaturate() {
        // The array is read as a 4 by 5 colour matrix, row by row: index 0 is red's gain on red
        // and index 4 is red's constant offset.
        val identity = PreviewRenderer.adjustments(1f, 1f, 1f).array
        assertEquals(1f, identity[0], 1e-4f)
        assertEquals(0f, identity[4], 1e-4f)
        // Contrast 2 doubles the distance from mid grey: the offset is -127.5.
        assertEquals(-127.5f, PreviewRenderer.adjustments(1f, 2f, 1f).array[4], 1e-3f)
        // Saturation 0 makes every output channel the same mix of the inputs.
        val grey = PreviewRenderer.adjustments(1f, 1f, 0f).array
        // Indexes 0 and 5 are the red input's weight in the red and green outputs, and 1 and 6 are
        // the green input's weight, so equal pairs mean one shared grey mix.
        assertEquals(grey[0], grey[5], 1e-4f)
        assertEquals(grey[1], grey[6], 1e-4f)
    }

    @Test
    fun aColourBackgroundReplacesWhatTheSubjectMaskLeavesOut() = runBlocking {
        val renderer = PreviewRenderer()
        val view = renderer.createView(context)
        // The subject is the left half of the frame.
        val mask = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).apply {
            // The mask is a tenth of the image's size, so image pixel (20, 50) reads mask (2, 5),
            // which is white, and (180, 50) reads (18, 5), which is left transparent.
            for (x in 0 until 10) for (y in 0 until 10) setPixel(x, y, Color.WHITE)
        }
        val state = ImageEditorState(
            originalImage = image(),
            backgroundMode = BackgroundMode.COLOR,
            backgroundColor = ComposeColor.Green,
        )
        // The mask goes in through render; the later export reflects whatever mask the latest
        // render was given, as the last check shows.
        renderer.render(view, state.originalImage!!, state, mask)

        val out = renderer.export(context, state, view)
        assertEquals(orange, out.getPixel(20, 50))
        assertEquals(Color.GREEN, out.getPixel(180, 50))
        // Without a mask the photo stays whole whatever the mode.
        renderer.render(view, state.originalImage!!, state, null)
        assertEquals(orange, renderer.export(context, state, view).getPixel(180, 50))
    }
}
