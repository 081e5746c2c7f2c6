package drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import live.vync.features.editor.cinema.DrawingStroke

/**
 * The editor's drawing as an [outW] x [outH] bitmap: strokes drawn on a canvas of [canvasSize]
 * (the output size when unknown) are scaled onto the output; eraser strokes clear. Null without
 * strokes.
 */
fun renderStrokesToBitmap(strokes: List<DrawingStroke>, canvasSize: Pair<Int, Int>?, outW: Int, outH: Int): Bitmap? {
    if (strokes.isEmpty() || outW <= 0 || outH <= 0) return null
    val (canvasW, canvasH) = canvasSize?.takeIf { it.first > 0 && it.second > 0 } ?: (outW to outH)
    val bitmap = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.scale(outW.toFloat() / canvasW, outH.toFloat() / canvasH)
    for (stroke in strokes) {
        if (stroke.points.isEmpty()) continue
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeWidth = stroke.strokeWidthPx
            color = stroke.colorArgb
            alpha = (stroke.alpha.coerceIn(0f, 1f) * 255).toInt()
            if (stroke.eraser) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        val path = Path().apply {
            moveTo(stroke.points[0].x, stroke.points[0].y)
            // A single point still leaves a dot.
            if (stroke.points.size == 1) lineTo(stroke.points[0].x + 0.01f, stroke.points[0].y)
            for (point in stroke.points.drop(1)) lineTo(point.x, point.y)
        }
        canvas.drawPath(path, paint)
    }
    return bitmap
}
