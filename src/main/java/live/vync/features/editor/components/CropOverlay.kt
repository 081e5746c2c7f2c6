/*
 * Draws a half-transparent black veil over its area, cuts a clear crop window into it, and lets
 * the user drag that window without it leaving the canvas. The window lives in local state. A
 * ratio change clears it, and a non-null rect from the caller replaces it. When it is empty, the
 * next draw fills it with the largest centered rect of the ratio. A drag moves only this local
 * copy, and onRectChange is called only when a drag ends or is cancelled, or when a fresh default
 * window is set.
 */
package live.vync.features.editor.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.math.sqrt
import live.vync.features.editor.models.AspectRatio

@Composable
fun CropOverlay(
    ratio: AspectRatio,
    rect: Rect?,
    onRectChange: (Rect) -> Unit,
    onDragStart: () -> Unit = {},
    onDragEnd: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Null means there is no window yet, so the draw pass computes and reports a default one.
    var cropRect by remember { mutableStateOf<Rect?>(null) }
    var dragOffset by remember { mutableStateOf<Offset?>(null) }

    // Clearing the window here makes the next draw rebuild it for the new ratio, so an old shape
    // never carries over after a ratio switch.
    LaunchedEffect(ratio) {
        cropRect = null
    }

    // A null rect is ignored, so the caller can push a window in but cannot clear it this way.
    LaunchedEffect(rect) {
        if (rect != null) {
            cropRect = rect
        }
    }

    val gestureHandler = remember(onDragStart, onDragEnd, ratio, onRectChange) {
        PointerInputEventHandler {
            detectDragGestures(
                onDragStart = { start ->
                    dragOffset = start
                    onDragStart()
                },
                onDragEnd = {
                    dragOffset = null
                    cropRect?.let(onRectChange)
                    onDragEnd()
                },
                onDragCancel = {
                    dragOffset = null
                    cropRect?.let(onRectChange)
                    onDragEnd()
                },
                onDrag = { change, dragAmount ->
                    change.consume()
                    cropRect = cropRect?.let { r ->
                        val dx = dragAmount.x.coerceAtMost(size.width - r.right).coerceAtLeast(-r.left)
                        // dx and dy are kept within [-left, width - right] and [-top, height -
                        // bottom], so the window stays inside the canvas. For example, with right
                        // at 900 on a 1000 px canvas, a 150 px drag to the right moves the window
                        // only 100 px. A null window stays null.
                        val dy = dragAmount.y.coerceAtMost(size.height - r.bottom).coerceAtLeast(-r.top)
                        r.translate(Offset(dx, dy))
                    }
                    dragOffset = change.position
                },
            )
        }
    }

    // Offscreen compositing lets the BlendMode.Clear rect below erase only this layer's veil, so
    // the content underneath shows through the window.
    Canvas(
        modifier = modifier.fillMaxSize()
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
            .pointerInput(Unit, gestureHandler),
        onDraw = {
            val (canvasWidth, canvasHeight) = size.width to size.height
            val ratioValue = ratio.ratio.takeIf { !ratio.isFreeform }
            val canvasRatio = canvasWidth / canvasHeight

            val initial =
                if (ratioValue != null) {
                    // Picks the largest centered window with the ratio that fits. On a 1000x500
                    // canvas (ratio 2), ratio 1 gives a 500x500 rect starting at x 250, and ratio
                    // 3 gives a 1000x333.3 rect starting at y 83.3.
                    when {
                        ratioValue < canvasRatio -> {
                            val width = canvasHeight * ratioValue
                            val left = (canvasWidth - width) / 2f
                            Rect(left, 0f, left + width, canvasHeight)
                        }

                        else -> {
                            val height = canvasWidth / ratioValue
                            val top = (canvasHeight - height) / 2f
                            Rect(0f, top, canvasWidth, top + height)
                        }
                    }
                } else {
                    Rect(0f, 0f, canvasWidth, canvasHeight)
                }

            if (cropRect == null) {
                cropRect = initial
                onRectChange(initial)
            }

            drawRect(Color.Black.copy(alpha = 0.5f), size = Size(canvasWidth, canvasHeight))
            cropRect?.let { rect ->
                drawRect(
                    color = Color.Transparent,
                    topLeft = Offset(rect.left, rect.top),
                    size = Size(rect.width, rect.height),
                    blendMode = BlendMode.Clear,
                )
                // Edge handles are drawn only in freeform mode; fixed ratios get corner handles
                // only.
                drawCropFrame(
                    cropRect = rect,
                    activeCorner = null,
                    allowedHandles =
                        HandleSet(
                            edges = ratioValue == null,
                            corners = true,
                        ),
                )
            }
        },
    )
}

/** Euclidean distance between two points. */
fun distance(from: Offset, to: Offset): Float {
    val dx = from.x - to.x
    val dy = from.y - to.y
    return sqrt(dy * dy + dx * dx)
}
