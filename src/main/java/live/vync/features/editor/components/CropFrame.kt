package live.vync.features.editor.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Which handles the crop frame shows: the four corners, the four edge midpoints, or both. */
data class HandleSet(val edges: Boolean, val corners: Boolean)

/**
 * Draws the crop frame around [cropRect]: a white outline, its thirds grid, and the handles that
 * [allowedHandles] names. The corner being dragged ([activeCorner]) is drawn in the accent colour.
 */
fun DrawScope.drawCropFrame(cropRect: Rect, activeCorner: CropHandle?, allowedHandles: HandleSet) {
    val line = 1.dp.toPx()
    drawRect(Color.White, cropRect.topLeft, cropRect.size, style = Stroke(line * 2))
    for (i in 1..2) {
        val x = cropRect.left + cropRect.width * i / 3f
        val y = cropRect.top + cropRect.height * i / 3f
        drawLine(Color.White.copy(alpha = 0.5f), Offset(x, cropRect.top), Offset(x, cropRect.bottom), line)
        drawLine(Color.White.copy(alpha = 0.5f), Offset(cropRect.left, y), Offset(cropRect.right, y), line)
    }
    val handle = 12.dp.toPx()
    if (allowedHandles.corners) {
        listOf(
            CropHandle.TOP_LEFT to cropRect.topLeft,
            CropHandle.TOP_RIGHT to cropRect.topRight,
            CropHandle.BOTTOM_LEFT to cropRect.bottomLeft,
            CropHandle.BOTTOM_RIGHT to cropRect.bottomRight,
        ).forEach { (corner, point) ->
            val color = if (corner == activeCorner) Color(0xFFFFA500) else Color.White
            drawRect(color, point - Offset(handle / 2, handle / 2), Size(handle, handle))
        }
    }
    if (allowedHandles.edges) {
        val c = cropRect.center
        listOf(
            Offset(c.x, cropRect.top), Offset(c.x, cropRect.bottom),
            Offset(cropRect.left, c.y), Offset(cropRect.right, c.y),
        ).forEach { drawCircle(Color.White, handle / 2, it) }
    }
}
