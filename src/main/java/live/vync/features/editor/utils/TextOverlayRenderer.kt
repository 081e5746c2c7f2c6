package live.vync.features.editor.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.opengl.GLES20
import android.opengl.GLUtils
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.util.Size
import androidx.media3.effect.TextureOverlay
import live.vync.features.editor.models.TextAlignment
import live.vync.features.editor.models.TextOverlay
import transitions.OverlapTime

/**
 * Draws the editor's text overlays onto the exported frames, as LayerTextureOverlay draws the
 * stickers: each overlay shows from its bundle's start to its end, placed at its (x, y) share of
 * the frame, sized in the preview's units (a 360-wide screen), moved, scaled, turned and faded by
 * its animation and typed out by a typewriter animation.
 */
class TextOverlayRenderer(
    private val context: Context,
    private val overlays: List<TextOverlay>,
    private val width: Int,
    private val height: Int,
    private val targetAspect: Float,
    private val bundles: List<OverlayAnimationBundle>,
    private val overlaps: List<Pair<Long, Long>>,
) : TextureOverlay() {
    private var textureId = 0
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private val typefaces = HashMap<Int, Typeface?>()

    override fun getTextureId(presentationTimeUs: Long): Int {
        if (textureId == 0) {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            textureId = ids[0]
        }
        val bm = bitmap ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            bitmap = it
            canvas = Canvas(it)
        }
        val c = canvas ?: return 0
        bm.eraseColor(0)
        val atMs = OverlapTime.toTimelineMs(presentationTimeUs / 1000, overlaps)
        val save = c.save()
        // Drawn flipped vertically, as the GL texture is read bottom up.
        c.scale(1f, -1f, 0f, 0f)
        c.translate(0f, -height.toFloat())
        try {
            overlays.forEachIndexed { index, overlay ->
                val bundle = bundles.getOrNull(index) ?: return@forEachIndexed
                if (atMs >= bundle.startMs && atMs < bundle.effectiveEndMs) drawText(c, overlay, bundle, atMs - bundle.startMs)
            }
        } finally {
            c.restoreToCount(save)
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bm, 0)
        return textureId
    }

    private fun typeface(overlay: TextOverlay): Typeface = when {
        overlay.fontResId != 0 ->
            typefaces.getOrPut(overlay.fontResId) { runCatching { ResourcesCompat.getFont(context, overlay.fontResId) }.getOrNull() }
                ?: Typeface.DEFAULT
        overlay.fontFamily == FontFamily.Serif -> Typeface.SERIF
        overlay.fontFamily == FontFamily.Monospace -> Typeface.MONOSPACE
        overlay.fontFamily == FontFamily.SansSerif -> Typeface.SANS_SERIF
        else -> Typeface.DEFAULT
    }

    private fun drawText(c: Canvas, overlay: TextOverlay, bundle: OverlayAnimationBundle, localMs: Long) {
        val xf = bundle.state?.transformAt(localMs)
        val shown = ((bundle.state?.typewriterProgress(localMs) ?: 1f) * overlay.text.length).toInt()
        val text = overlay.text.take(shown)
        if (text.isEmpty()) return
        val unit = width / 360f
        val alpha = ((xf?.opacityMul ?: 1f) * 255).toInt().coerceIn(0, 255)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = typeface(overlay)
            textSize = overlay.baseFontSizeSp * unit
            textAlign = when (overlay.alignment) {
                TextAlignment.LEFT -> Paint.Align.LEFT
                TextAlignment.RIGHT -> Paint.Align.RIGHT
                else -> Paint.Align.CENTER
            }
        }
        val lines = text.split('\n')
        val lineHeight = paint.fontSpacing
        val blockWidth = lines.maxOf { paint.measureText(it) }
        val blockHeight = lineHeight * lines.size
        // The overlay's position is a share of the preview, whose aspect may differ from the
        // output's; it is mapped about the centre, as the stickers are.
        var nx = overlay.x
        var ny = overlay.y
        val ratio = width.toFloat() / height
        if (targetAspect > ratio) nx = (nx - 0.5f) * (targetAspect / ratio) + 0.5f
        else ny = (ny - 0.5f) * (ratio / targetAspect) + 0.5f
        val save = c.save()
        try {
            c.translate(nx * width + unit * (xf?.dx ?: 0f), ny * height + unit * (xf?.dy ?: 0f))
            c.rotate(-(overlay.rotation + (xf?.rotationDeg ?: 0f)))
            val scale = overlay.scale * (xf?.scaleMul ?: 1f)
            c.scale(scale, scale)
            if (alpha < 255) c.saveLayerAlpha(null, alpha)
            val anchorX = when (paint.textAlign) {
                Paint.Align.LEFT -> -blockWidth / 2
                Paint.Align.RIGHT -> blockWidth / 2
                else -> 0f
            }
            if (overlay.backgroundAlpha > 0f) {
                val pad = 8f * unit
                val background = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = overlay.backgroundColor.toArgb()
                    this.alpha = (overlay.backgroundAlpha.coerceIn(0f, 1f) * 255).toInt()
                }
                val radius = overlay.cornerRadius * unit
                c.drawRoundRect(
                    RectF(-blockWidth / 2 - pad, -blockHeight / 2 - pad, blockWidth / 2 + pad, blockHeight / 2 + pad),
                    radius, radius, background,
                )
            }
            if (overlay.shadowRadius > 0f) {
                paint.setShadowLayer(overlay.shadowRadius * unit, 0f, 0f, overlay.shadowColor.toArgb())
            }
            lines.forEachIndexed { i, line ->
                val baseline = -blockHeight / 2 + lineHeight * i - paint.fontMetrics.ascent
                if (overlay.strokeWidth > 0f) {
                    val stroke = Paint(paint).apply {
                        style = Paint.Style.STROKE
                        strokeWidth = overlay.strokeWidth * unit
                        color = overlay.strokeColor.toArgb()
                    }
                    c.drawText(line, anchorX, baseline, stroke)
                }
                paint.color = overlay.color.toArgb()
                c.drawText(line, anchorX, baseline, paint)
            }
        } finally {
            c.restoreToCount(save)
        }
    }

    override fun getTextureSize(presentationTimeUs: Long): Size = Size(width, height)

    override fun release() {
        if (textureId != 0) GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        textureId = 0
        bitmap?.recycle()
        bitmap = null
        canvas = null
    }
}
