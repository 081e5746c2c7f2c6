/*
 * Paints the finished strokes and then the stroke in progress onto one full-size canvas. Drag
 * gestures become start, move and end callbacks that carry pointer coordinates. The caller owns
 * all stroke state and feeds the updated lists back in on recomposition.
 */
package live.vync.features.editor.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun DrawingCanvas(
    paths: List<DrawingPath>,
    currentPath: DrawingPath?,
    onDragStart: (Float, Float) -> Unit,
    onDrag: (Float, Float) -> Unit,
    onDragEnd: () -> Unit,
    isDrawingMode: Boolean,
    modifier: Modifier = Modifier
) {
    Canvas(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer { alpha = 0.99f }
            .pointerInput(isDrawingMode) {
                if (isDrawingMode) {
                    // A cancelled drag calls the same end callback as a released one, so an
                    // interrupted stroke is still closed.
                    detectDragGestures(
                        onDragStart = { offset -> onDragStart(offset.x, offset.y) },
                        onDragEnd = onDragEnd,
                        onDragCancel = onDragEnd,
                        onDrag = { change, _ -> onDrag(change.position.x, change.position.y) }
                    )
                }
            }
    ) {
        // Draw the finalized paths
        paths.forEach { p ->
            val pathObject = p.path
            
            // Strokes draw in list order, so later strokes paint over earlier ones. Round caps and
            // joins smooth stroke ends and corners.
            drawPath(
                path = pathObject,
                color = p.color,
                alpha = p.alpha,
                style = Stroke(width = p.strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round),
                blendMode = p.blendMode
            )
        }

        // Draw the active stroke in progress
        currentPath?.let { p ->
            val pathObject = p.path
            
            // Drawn last, so the live stroke always sits above every finished stroke.
            drawPath(
                path = pathObject,
                color = p.color,
                alpha = p.alpha,
                style = Stroke(width = p.strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round),
                blendMode = p.blendMode
            )
        }
    }
}
