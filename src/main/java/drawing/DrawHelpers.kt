package drawing

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

/** Drawing helpers shared by the app's draw callbacks. */
object DrawHelpers {
    /** Ends a canvas.save() block: restores the canvas and puts back the size saved before it. */
    @JvmStatic
    fun restoreCanvas(context: DrawContext, size: Size) {
        context.canvas.restore()
        context.size = size
    }
}
