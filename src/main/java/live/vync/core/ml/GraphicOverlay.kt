/*
 * A custom view that draws every face graphic in its list onto the canvas, asking each graphic to
 * draw itself while holding a shared lock so the list is read as one consistent set.
 */
package live.vync.core.ml

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View

class GraphicOverlay(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val lock = Any()
    private val items: MutableList<FaceGraphic> = mutableListOf()

    private val matrix: Matrix = Matrix()

    abstract class FaceGraphic {
        abstract fun draw(canvas: Canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            for (graphic in items) {
                graphic.draw(canvas)
            }
        }
    }
}
