/*
 * Paints a text badge built from a BadgeSpec, optionally over a placeholder icon. The constructor
 * measures the label once, fixes the intrinsic size and sets the initial bounds to that size. draw
 * then centers the badge vertically and shrinks it uniformly when the bounds are too small. The
 * placeholder follows the bounds of the drawable through onBoundsChange.
 */
package app.ui.badge;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.util.d_2;
import app.util.h_2;
import app.util.i0_2;
import app.util.i2_2;
import app.util.k2_2;
import app.util.l2_2;
import app.util.r_2;

public final class BadgeDrawable extends Drawable {
    public static final int DEFAULT_FLAGS;
    public final l2_2 shape;
    public final Drawable placeholder;
    public final zn.a_2 callback;
    public final int intrinsicWidth;
    public final int intrinsicHeight;

    static {
        DEFAULT_FLAGS = 0;
    }

    public BadgeDrawable(BadgeSpec spec) {
        k2_2 label = new k2_2(spec.text);

        zn.b_2 fillColor = new zn.b_2(spec.color);

        float strokeWidth = spec.strokeWidth;
        r_2 fillRadius = new r_2(strokeWidth);

        i2_2 options = new i2_2();
        options.e = -1;
        options.f = Float.POSITIVE_INFINITY;
        options.i = 1.0F;
        options.c = 0;
        options.d = fillRadius;
        options.a = null;
        options.b = null;
        options.k = 1.0F;
        options.j = 1;

        // An empty label gets an empty box
        d_2 style = label.b;
        h_2 metrics;
        if (style == null) {
            metrics = new i0_2(0.0F, 0.0F, 0.0F, 0.0F);
        } else {
            metrics = style.c(options);
        }

        l2_2 shape = new l2_2(metrics, strokeWidth);
        shape.d = fillColor;

        this.shape = shape;
        this.placeholder = spec.icon;
        this.callback = new zn.a_2();
        // Adding 0.99 before the int cast rounds a fractional size up: 10.2 becomes 11.19 and then
        // 11, while an exact 10.0 stays 10.
        this.intrinsicWidth = (int) (metrics.d * this.shape.b + 0.99D + this.shape.c.b + this.shape.c.d);
        // The height is the sum of two separately rounded terms. It is assigned inside this call,
        // so the bounds start at the intrinsic size.
        this.setBounds(0, 0, this.intrinsicWidth,
                this.intrinsicHeight = (int) (metrics.e * this.shape.b + 0.99D + this.shape.c.a) + (int) (metrics.f * this.shape.b + 0.99D + this.shape.c.c));
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();

        // Saving here and restoring in finally keeps the translate and scale from leaking into
        // later drawing, even if the shape throws.
        int state = canvas.save();

        try {
            if (this.placeholder != null) {
                // The placeholder is drawn first and unscaled, so the badge lands on top of it.
                this.placeholder.draw(canvas);
            }

            float scale;

            int bw = bounds.width();
            int bh = bounds.height();
            int cw = this.intrinsicWidth;
            int ch = this.intrinsicHeight;

            // Shrink to fit the bounds, keeping the aspect ratio
            if (cw > bw || ch > bh) {
                // For example, an intrinsic 100x40 badge in 50x50 bounds gives scale min(0.5,
                // 1.25) = 0.5.
                scale = Math.min((float) bw / (float) cw, (float) bh / (float) ch);
            } else {
                scale = 1F;
            }

            // Continuing the example, the scaled height rounds to 20, so dh = (50 - 20) / 2 = 15.
            // The badge is not centered horizontally.
            int dh = (bh - (int) ((float) ch * scale + 0.5F)) / 2;
            if (dh != 0) {
                canvas.translate(0F, dh);
            }

            // Scaling is skipped when the scale is exactly 1, which covers every badge that
            // already fits its bounds.
            if (Float.compare(scale, 1F) != 0) {
                canvas.scale(scale, scale);
            }

            this.callback.c = canvas;
            this.callback.g = new bo.a_2(null, canvas);
            this.shape.a(this.callback);
        } finally {
            canvas.restoreToCount(state);
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override
    public final void setAlpha(int alpha) {

    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public final int getOpacity() {
        // The value -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Keeps the placeholder the same size as the badge, since draw paints it without changing
        // its bounds.
        if (this.placeholder != null) {
            this.placeholder.setBounds(bounds);
        }
    }
}
