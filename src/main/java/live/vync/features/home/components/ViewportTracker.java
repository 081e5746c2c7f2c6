/*
 * Keeps the last reported viewport rectangle in static fields, together with a timestamp taken
 * from clock when setViewport stores it.
 */
package live.vync.features.home.components;

import androidx.compose.ui.geometry.Rect;

import live.vync.features.editor.components.ActionCallback;

public abstract class ViewportTracker {
    public static final ActionCallback clock = new ActionCallback(12);
    public static Rect lastRect;
    public static long lastTimestamp;

    public static void setViewport(Rect rect) {
        ViewportTracker.lastRect = rect;
        // Read after the rect is stored. The clock's result must be a Number.
        ViewportTracker.lastTimestamp = ((Number)ViewportTracker.clock.invoke()).longValue();
    }
}
