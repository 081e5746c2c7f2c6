/*
 * Immutable color held as one packed ARGB int, with named constants and constructors that build it
 * from float or int channels.
 */
package app.render;

import android.graphics.Color;

/**
 * Immutable color value held as a packed ARGB int.
 */
public final class Color2 {

    public final static Color2 BLACK = new Color2(Color.BLACK);
    public final static Color2 WHITE = new Color2(Color.WHITE);
    public final static Color2 RED = new Color2(Color.RED);
    public final static Color2 GREEN = new Color2(Color.GREEN);
    public final static Color2 BLUE = new Color2(Color.BLUE);
    public final static Color2 CYAN = new Color2(Color.parseColor("cyan"));
    public final static Color2 MAGENTA = new Color2(Color.parseColor("magenta"));
    public final static Color2 YELLOW = new Color2(Color.parseColor("yellow"));
    /**
     * DEFAULT and ALERT share the BLACK and RED instances rather than new ones.
     */
    public final static Color2 DEFAULT = BLACK;
    public final static Color2 ALERT = RED;

    /**
     * Color value in ARGB format
     */
    public final int argb;

    /**
     * Scales channels in 0..1 to 0..255, rounding half up: 0.5 gives 127.5 + 0.5 = 128.
     */
    public Color2(float r, float g, float b) {
        this((int) (r * 255 + 0.5f), (int) (g * 255 + 0.5f),
                (int) (b * 255 + 0.5f));
    }

    public Color2(int r, int g, int b) {
        // Color.rgb packs the channels with full alpha, so the color is opaque.
        this(Color.rgb(r, g, b));
    }

    public Color2(int argb) {
        this.argb = argb;
    }
}
