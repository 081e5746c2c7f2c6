package live.vync.features.editor.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** The drawing colour picker's swatches and hue spectrum, and a colour's HSV parts. */
object HuePalette {
    /** Hue 0..360, saturation and value 0..1. */
    data class Hsv(val hue: Float, val saturation: Float, val value: Float)

    val COLORS: List<Color> = listOf(
        Color.White, Color.Black, Color(0xFFFF3B30), Color(0xFFFF9500), Color(0xFFFFCC00),
        Color(0xFF34C759), Color(0xFF00C7BE), Color(0xFF007AFF), Color(0xFF5856D6), Color(0xFFFF2D55),
    )

    /** Full-saturation hues from red round to red, for the hue bar's gradient. */
    val HUE_PALETTE: List<Color> = (0..6).map { Color.hsv((it * 60f).coerceAtMost(359.999f), 1f, 1f) }

    fun toHsv(color: Color): Hsv {
        val out = FloatArray(3)
        android.graphics.Color.colorToHSV(color.toArgb(), out)
        return Hsv(out[0], out[1], out[2])
    }
}
