package imaging

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Applies a 512x512 LUT image (8x8 tiles of 64x64, blue picks the tile, red the column and green
 * the row, as CubeLutBitmaps writes it and the filter shader reads it) to a bitmap on the CPU.
 */
object LutApplier {
    fun applyLut(source: Bitmap, lut: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        val table = IntArray(lut.width * lut.height)
        lut.getPixels(table, 0, lut.width, 0, 0, lut.width, lut.height)
        val tile = lut.width / 8
        for (i in pixels.indices) {
            val c = pixels[i]
            val r = Color.red(c) * (tile - 1) / 255
            val g = Color.green(c) * (tile - 1) / 255
            val blue = Color.blue(c) * 63f / 255f
            val b0 = blue.toInt()
            val b1 = minOf(b0 + 1, 63)
            val f = blue - b0
            val c0 = table[((b0 / 8) * tile + g) * lut.width + (b0 % 8) * tile + r]
            val c1 = table[((b1 / 8) * tile + g) * lut.width + (b1 % 8) * tile + r]
            pixels[i] = Color.argb(
                Color.alpha(c),
                (Color.red(c0) + (Color.red(c1) - Color.red(c0)) * f).toInt(),
                (Color.green(c0) + (Color.green(c1) - Color.green(c0)) * f).toInt(),
                (Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * f).toInt(),
            )
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
