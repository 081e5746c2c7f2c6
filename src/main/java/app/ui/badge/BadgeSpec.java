/*
 * Holds the badge settings that BadgeDrawable reads: the text is fixed, and the color defaults to
 * opaque black (Color.BLACK).
 */
package app.ui.badge;

import android.graphics.drawable.Drawable;

public final class BadgeSpec {
    public Drawable icon;
    public float strokeWidth;
    public final String text;
    public int color = -16777216;

    public BadgeSpec(String text) {
        this.text = text;
    }
}
