/*
 * Parses a .cube 3D colour lookup table from a text stream and renders it into a 512 by 512
 * bitmap. decodeCubeLut reads the size and the RGB rows, then checks that the row count forms a
 * full cube. For each pixel it works out which red, green and blue level the pixel stands for,
 * then blends the eight nearest table entries with sampleLut and lerpColor. A read error, a bad
 * size value or a row count that is not a perfect cube gives null instead of a bitmap.
 */
package live.vync.features.editor.utils;

import android.graphics.Bitmap;
import android.graphics.Color;


import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;


public abstract class CubeLutBitmaps {
    /**
     * Rows are stored with red changing fastest, then green, then blue: for size 33, (r 1, g 2, b
     * 0) is index 67. Out-of-range indexes give black rather than throwing.
     */
    public static float[] sampleLut(ArrayList<float[]> entries, int size, int r, int g, int b) {
        int index = (b * size * size) + (g * size) + r;
        return (index < 0 || index >= entries.size()) ? new float[]{0.0f, 0.0f, 0.0f} : entries.get(index);
    }

    /**
     * Blends each channel linearly: f 0 returns the first colour's values, f 1 the second's, and f
     * 0.25 a point a quarter of the way between them.
     */
    public static float[] lerpColor(float[] fArr, float[] fArr2, float f) {
        return new float[]{(fArr2[0] - fArr[0]) * f + fArr[0], (fArr2[1] - fArr[1]) * f + fArr[1], (fArr2[2] - fArr[2]) * f + fArr[2]};
    }

    public static Bitmap decodeCubeLut(InputStream inputStream) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        ArrayList<float[]> entries = new ArrayList<>();
        int size;
        try {
            size = -1;
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                String line = StringsKt.trim(readLine).toString();
                // Blank lines and comment lines starting with # are skipped.
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("LUT_3D_SIZE")) {
                    List<String> split = new Regex("\\s+").split(line, 0);
                    if (split.size() >= 2) {
                        // A non-numeric size throws here and is caught by the outer handler, so
                        // the whole LUT is rejected.
                        size = Integer.parseInt(split.get(1));
                    }
                    continue;
                }
                // TITLE lines and lines starting with DOMAIN are metadata, not colour rows. Any
                // other line with at least three tokens is read as red, green and blue.
                if (!line.startsWith("TITLE") && !line.startsWith("DOMAIN")) {
                    List<String> values = new Regex("\\s+").split(line, 0);
                    if (values.size() >= 3) {
                        try {
                            entries.add(new float[]{Float.parseFloat(values.get(0)), Float.parseFloat(values.get(1)), Float.parseFloat(values.get(2))});
                        } catch (NumberFormatException e) {
                            // Rows that are not numbers are skipped.
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // If the declared size is missing or disagrees with the rows read, the size is taken from
        // the cube root of the row count: 35937 rows give 33, while 30000 rows have no whole cube
        // root and return null.
        if (size == -1 || entries.size() != size * size * size) {
            size = (int) Math.cbrt((double) entries.size());
            if (size * size * size != entries.size()) {
                return null;
            }
        }
        // With no rows, size is 0 and maxIndex would be -1, an empty clamp range for coerceIn, so
        // null is returned first.
        if (size == 0) {
            return null;
        }
        // Renders the LUT as a 512x512 image of 8x8 tiles with 64 levels per channel.
        int[] iArr = new int[262144];
        for (int row = 0; row < 512; row++) {
            for (int col = 0; col < 512; col++) {
                // For example, row 130 and col 70 lie in tile row 2 and tile column 1, giving blue
                // level 17, green level 2 and red level 6.
                int blue = (row / 64) * 8 + col / 64;
                int green = row % 64;
                float red = col % 64;
                float levels = 63;
                int maxIndex = size - 1;
                float scale = maxIndex;
                // Levels 0 to 63 are stretched over table positions 0 to size-1. With size 33, red
                // level 6 maps to about 3.05, between entries 3 and 4 with a fraction near 0.05.
                float redPos = red / levels * scale;
                float greenPos = green / levels * scale;
                float bluePos = blue / levels * scale;
                int red0 = RangesKt.coerceIn((int) (float) Math.floor((double) redPos), 0, maxIndex);
                int red1 = RangesKt.coerceIn((int) (float) Math.ceil((double) redPos), 0, maxIndex);
                int green0 = RangesKt.coerceIn((int) (float) Math.floor((double) greenPos), 0, maxIndex);
                int green1 = RangesKt.coerceIn((int) (float) Math.ceil((double) greenPos), 0, maxIndex);
                int blue0 = RangesKt.coerceIn((int) (float) Math.floor((double) bluePos), 0, maxIndex);
                int blue1 = RangesKt.coerceIn((int) (float) Math.ceil((double) bluePos), 0, maxIndex);
                float redFrac = redPos - red0;
                float greenFrac = greenPos - green0;
                float blueFrac = bluePos - blue0;
                float[] c000 = sampleLut(entries, size, red0, green0, blue0);
                float[] c100 = sampleLut(entries, size, red1, green0, blue0);
                float[] c010 = sampleLut(entries, size, red0, green1, blue0);
                float[] c001 = sampleLut(entries, size, red0, green0, blue1);
                float[] c110 = sampleLut(entries, size, red1, green1, blue0);
                float[] c101 = sampleLut(entries, size, red1, green0, blue1);
                float[] c011 = sampleLut(entries, size, red0, green1, blue1);
                float[] c111 = sampleLut(entries, size, red1, green1, blue1);
                // This is trilinear interpolation: it blends along red on the four edges of the
                // surrounding cell, then along green, then along blue.
                float[] x00 = lerpColor(c000, c100, redFrac);
                float[] x01 = lerpColor(c001, c101, redFrac);
                float[] x10 = lerpColor(c010, c110, redFrac);
                float[] x11 = lerpColor(c011, c111, redFrac);
                float[] color = lerpColor(lerpColor(x00, x10, greenFrac), lerpColor(x01, x11, greenFrac), blueFrac);
                // Table values are scaled by 255, truncated and clamped, so values outside 0..1
                // saturate, and the pixel is fully opaque.
                iArr[(row * 512) + col] = Color.rgb(RangesKt.coerceIn((int) (color[0] * ((float) 255)), 0, 255), RangesKt.coerceIn((int) (color[1] * ((float) 255)), 0, 255), RangesKt.coerceIn((int) (color[2] * ((float) 255)), 0, 255));
            }
        }
        return Bitmap.createBitmap(iArr, 512, 512, Bitmap.Config.ARGB_8888);
    }
}
