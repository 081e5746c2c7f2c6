package render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.toArgb
import coil.Coil
import coil.request.ImageRequest
import imaging.LutApplier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.features.editor.ImageEditorState
import live.vync.features.editor.models.BackgroundMode
import live.vync.features.editor.models.FilterType
import live.vync.features.editor.utils.CubeLutBitmaps

/**
 * The image editor's renderer, on the CPU: the subject mask's background replacement (colour,
 * blur or image), then brightness, contrast and saturation, then the filter's LUT. The preview
 * view shows that result turned by the state's rotation; [export] renders it at the source's size
 * with the strokes, stickers and text drawn on, cut to the crop rectangle.
 */
class PreviewRenderer {
    private var lut: Bitmap? = null
    private var lutVersion = 0
    private var cacheKey: Any? = null
    private var cached: Bitmap? = null
    // The subject mask of the last preview, which the export uses too.
    private var lastMask: Bitmap? = null

    /** The view the preview draws into; [render] fills it. */
    fun createView(context: Context): View = PreviewView(context)

    /** Loads the filter's LUT (none for ORIGINAL, a `.cube` asset for CUSTOM, else a drawable). */
    suspend fun setFilter(context: Context, filter: FilterType, customLutPath: String?) {
        lut = withContext(Dispatchers.IO) {
            try {
                when {
                    filter == FilterType.ORIGINAL -> null
                    filter == FilterType.CUSTOM ->
                        customLutPath?.let { path -> context.assets.open(path).use { CubeLutBitmaps.decodeCubeLut(it) } }
                    else -> BitmapFactory.decodeResource(context.resources, filter.lutResId,
                        BitmapFactory.Options().apply { inScaled = false })
                }
            } catch (e: Exception) {
                null
            }
        }
        lutVersion++
    }

    /** Shows [bitmap] in [view] as [state] edits it; the pixels are redone only when an input of them changed. */
    fun render(view: View, bitmap: Bitmap, state: ImageEditorState, mask: Bitmap?) {
        val key = listOf(bitmap, state.brightness, state.contrast, state.saturation, state.backgroundMode,
            state.backgroundColor, state.backgroundBlurRadius, state.backgroundImage, mask, lutVersion)
        lastMask = mask
        if (key != cacheKey || cached == null) {
            cached = process(bitmap, state, mask)
            cacheKey = key
        }
        (view as PreviewView).show(cached!!, state.rotation)
    }

    /** The edited image at the source's resolution, overlays drawn at their places in [view]. */
    suspend fun export(context: Context, state: ImageEditorState, view: View?): Bitmap {
        val source = state.originalImage ?: error("no image open")
        val base = withContext(Dispatchers.Default) { rotated(process(source, state, lastMask), state.rotation) }
        val out = base.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(out)
        // Overlays were placed on the preview box; scale them from its size to the output's.
        val viewW = (view?.width ?: 0).takeIf { it > 0 }?.toFloat() ?: out.width.toFloat()
        val viewH = (view?.height ?: 0).takeIf { it > 0 }?.toFloat() ?: out.height.toFloat()
        val sx = out.width / viewW
        val sy = out.height / viewH

        canvas.save()
        canvas.scale(sx, sy)
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        val strokes = state.drawingPaths + listOfNotNull(state.currentDrawingPath)
        if (strokes.isNotEmpty()) {
            // Strokes go on their own layer so the eraser clears strokes only, not the photo.
            val layer = canvas.saveLayer(0f, 0f, viewW, viewH, null)
            for (p in strokes) {
                strokePaint.color = p.color.toArgb()
                strokePaint.alpha = (p.alpha * 255).toInt()
                strokePaint.strokeWidth = p.strokeWidth
                strokePaint.xfermode = if (p.blendMode == androidx.compose.ui.graphics.BlendMode.Clear)
                    PorterDuffXfermode(PorterDuff.Mode.CLEAR) else null
                canvas.drawPath(p.path.asAndroidPath(), strokePaint)
            }
            canvas.restoreToCount(layer)
        }

        for (sticker in state.stickerOverlays) {
            val request = ImageRequest.Builder(context).data(sticker.mediaUrl).allowHardware(false).build()
            val drawable = Coil.imageLoader(context).execute(request).drawable ?: continue
            val image = (drawable as? BitmapDrawable)?.bitmap ?: continue
            // The preview shows a sticker a quarter of the box wide, centred on its point.
            val w = viewW / 4f * sticker.scale
            val h = w * image.height / image.width.coerceAtLeast(1)
            canvas.save()
            canvas.translate(sticker.x * viewW, sticker.y * viewH)
            canvas.rotate(sticker.rotation)
            canvas.drawBitmap(image, null, RectF(-w / 2, -h / 2, w / 2, h / 2), Paint(Paint.FILTER_BITMAP_FLAG))
            canvas.restore()
        }

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }
        for (text in state.textOverlays) {
            // The preview sizes text at a fifteenth of the box's width.
            textPaint.textSize = viewW / 15f
            textPaint.color = text.color.toArgb()
            canvas.save()
            canvas.translate(text.x * viewW, text.y * viewH)
            canvas.rotate(text.rotation)
            canvas.scale(text.scale, text.scale)
            val lines = text.text.lines()
            val lineHeight = textPaint.fontSpacing
            lines.forEachIndexed { i, line ->
                val y = (i - (lines.size - 1) / 2f) * lineHeight - (textPaint.ascent() + textPaint.descent()) / 2
                canvas.drawText(line, 0f, y, textPaint)
            }
            canvas.restore()
        }
        canvas.restore()

        val crop = state.cropRect ?: return out
        val left = (crop.left * sx).toInt().coerceIn(0, out.width - 1)
        val top = (crop.top * sy).toInt().coerceIn(0, out.height - 1)
        val width = (crop.width * sx).toInt().coerceIn(1, out.width - left)
        val height = (crop.height * sy).toInt().coerceIn(1, out.height - top)
        return Bitmap.createBitmap(out, left, top, width, height)
    }

    private fun process(source: Bitmap, state: ImageEditorState, mask: Bitmap?): Bitmap {
        val w = source.width
        val h = source.height
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val full = RectF(0f, 0f, w.toFloat(), h.toFloat())
        val filter = Paint(Paint.FILTER_BITMAP_FLAG)
        if (mask != null && state.backgroundMode != BackgroundMode.NONE) {
            when (state.backgroundMode) {
                BackgroundMode.COLOR -> canvas.drawColor(state.backgroundColor.toArgb())
                BackgroundMode.BLUR -> {
                    // Shrinking by the radius and stretching back blurs the whole frame.
                    val factor = state.backgroundBlurRadius.coerceAtLeast(1f)
                    val small = Bitmap.createScaledBitmap(source, (w / factor).toInt().coerceAtLeast(1),
                        (h / factor).toInt().coerceAtLeast(1), true)
                    canvas.drawBitmap(small, null, full, filter)
                }
                BackgroundMode.IMAGE -> state.backgroundImage?.let { canvas.drawBitmap(it, null, full, filter) }
                BackgroundMode.NONE -> Unit
            }
            // The subject: the photo kept where the mask's alpha (the confidence) is high.
            val subject = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            Canvas(subject).apply {
                drawBitmap(source, 0f, 0f, null)
                drawBitmap(mask, null, full, Paint(Paint.FILTER_BITMAP_FLAG).apply {
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                })
            }
            canvas.drawBitmap(subject, 0f, 0f, null)
        } else {
            canvas.drawBitmap(source, 0f, 0f, null)
        }
        val adjusted = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        Canvas(adjusted).drawBitmap(out, 0f, 0f, Paint().apply {
            colorFilter = ColorMatrixColorFilter(adjustments(state.brightness, state.contrast, state.saturation))
        })
        return lut?.let { LutApplier.applyLut(adjusted, it) } ?: adjusted
    }

    /** Turned about its centre within its own bounds, as the preview shows it. */
    private fun rotated(bitmap: Bitmap, degrees: Float): Bitmap {
        if (degrees == 0f) return bitmap
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(out).apply {
            rotate(degrees, bitmap.width / 2f, bitmap.height / 2f)
            drawBitmap(bitmap, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        }
        return out
    }

    private class PreviewView(context: Context) : View(context) {
        private var bitmap: Bitmap? = null
        private var rotation = 0f
        private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

        fun show(bitmap: Bitmap, rotation: Float) {
            this.bitmap = bitmap
            this.rotation = rotation
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            val image = bitmap ?: return
            canvas.save()
            canvas.rotate(rotation, width / 2f, height / 2f)
            canvas.drawBitmap(image, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
            canvas.restore()
        }
    }

    companion object {
        /**
         * Brightness scales the colour, contrast stretches it around mid grey, saturation mixes it
         * with its luminance (as the filter shader does), in that order.
         */
        fun adjustments(brightness: Float, contrast: Float, saturation: Float): ColorMatrix {
            val matrix = ColorMatrix().apply { setScale(brightness, brightness, brightness, 1f) }
            val offset = 127.5f * (1 - contrast)
            matrix.postConcat(ColorMatrix(floatArrayOf(
                contrast, 0f, 0f, 0f, offset,
                0f, contrast, 0f, 0f, offset,
                0f, 0f, contrast, 0f, offset,
                0f, 0f, 0f, 1f, 0f,
            )))
            matrix.postConcat(ColorMatrix().apply { setSaturation(saturation) })
            return matrix
        }
    }
}
