/*
 * Draws freehand strokes over the video and, while active, turns pointer input into drawing and
 * tap callbacks. The measured canvas height sets the scale from presentation coordinates to
 * pixels. The draw pass reads that size from state and draws the committed strokes, then the
 * in-progress stroke. While active, each press reports its start and every real move. A release
 * without movement counts as a tap, or as a long press followed by a tap.
 */
package live.vync.features.editor.cinema

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import drawing.scaleStrokePoints

/**
 * Drawing layer that renders [strokes] and the in-progress [activeStroke] and captures
 * pointer gestures when [active] is true.
 */
@Composable
internal fun VideoDrawingLayer(
    strokes: List<DrawingStroke>,
    activeStroke: DrawingStroke?,
    presentationIn: Pair<Int, Int>,
    active: Boolean,
    onPressStart: (x: Float, y: Float, pathIndex: Int, pointerIndex: Int) -> Unit,
    onDrag: (x: Float, y: Float) -> Unit,
    onTap: () -> Unit,
    onLongPress: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The size is zero until the first measurement, so with a positive presentation height the
    // strokes are drawn at scale 0 until then.
    val canvasSizePx = remember { mutableStateOf(IntSize.Zero) }
    // When inactive, an empty Modifier is chained in, so this layer handles no input.
    val inputModifier = if (active) {
        Modifier.pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    // Events with no pressed pointer are skipped until a press arrives.
                    val down = awaitPointerEvent(PointerEventPass.Main).changes.firstOrNull { it.pressed } ?: continue
                    down.consume()
                    // The path and pointer indices are always passed as 0.
                    onPressStart(down.position.x, down.position.y, 0, 0)
                    var lastX = down.position.x
                    var lastY = down.position.y
                    var moved = false
                    // Updated on every later event, so once the loop ends it holds the time of the
                    // release, or of the last event seen.
                    var releasedAt = down.uptimeMillis
                    while (true) {
                        // Only the first change is followed, and an event with no changes ends the
                        // gesture as if released.
                        val next = awaitPointerEvent(PointerEventPass.Main).changes.firstOrNull() ?: break
                        releasedAt = next.uptimeMillis
                        if (!next.pressed) break
                        val dx = next.position.x - lastX
                        val dy = next.position.y - lastY
                        // Events with no movement leave moved false, so a still press can still
                        // count as a tap.
                        if (dx != 0f || dy != 0f) {
                            moved = true
                            next.consume()
                            onDrag(next.position.x, next.position.y)
                            lastX = next.position.x
                            lastY = next.position.y
                        }
                    }
                    // Example: down at 1000 ms and release at 1600 ms with a 500 ms timeout gives
                    // 600 ≥ 500, so onLongPress fires and then onTap.
                    if (!moved) {
                        // A press held past the long-press timeout without moving counts as a long press
                        if (releasedAt - down.uptimeMillis >= viewConfiguration.longPressTimeoutMillis) {
                            onLongPress(); onTap()
                        } else onTap()
                    }
                }
            }
        }
    } else Modifier
    // Offscreen compositing keeps the Clear blend of eraser strokes inside this layer instead of
    // clearing what lies beneath it.
    Canvas(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { canvasSizePx.value = it }
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
            .then(inputModifier)
    ) {
        val h = canvasSizePx.value.height.toFloat()
        // Example: a presentation height of 1920 on a 960 px canvas gives a scale of 0.5, and a
        // height of 0 or less falls back to 1.
        val scale = if (presentationIn.second > 0) h / presentationIn.second else 1f
        // The in-progress stroke is drawn last, so it lies on top of the committed strokes.
        val displayed = strokes + listOfNotNull(activeStroke)
        for (stroke in displayed) { drawStroke(scale, stroke) }
    }
}

/**
 * The stroke becomes a polyline through the scaled points, and an empty point list gives an empty
 * path.
 */
private fun DrawScope.drawStroke(scale: Float, stroke: DrawingStroke) {
    val scaledPts = scaleStrokePoints(stroke, scale)
    val path = Path().apply {
        if (scaledPts.isNotEmpty()) {
            moveTo(scaledPts.first().x, scaledPts.first().y)
            for (i in 1 until scaledPts.size) lineTo(scaledPts[i].x, scaledPts[i].y)
        }
    }
    // Width is scaled by the same factor as the points, so line thickness keeps its proportion as
    // the canvas size changes.
    drawPath(
        path = path,
        color = Color(stroke.colorArgb),
        alpha = stroke.alpha,
        style = Stroke(
            width = stroke.strokeWidthPx * scale,
            cap = StrokeCap.Round,
            join = StrokeJoin.Round
        ),
        blendMode = if (stroke.eraser) BlendMode.Clear else BlendMode.SrcOver
    )
}
