/*
 * Fixed dp values for paddings, height bounds, touch target and spacing in a row layout. The
 * minimum and maximum heights are 42 dp and 48 dp.
 */
package live.vync.features.messaging.components.atoms;

import androidx.compose.ui.unit.DpKt;

public abstract class LayoutDimens {
    public static final float topPadding = DpKt.getDp(8);
    public static final float bottomPadding = DpKt.getDp(10);
    public static final float startPadding = DpKt.getDp(8);
    public static final float minHeight = DpKt.getDp(42);
    public static final float minTouchTarget = DpKt.getDp(48);
    public static final float spacing = DpKt.getDp(4);
    public static final float maxHeight = DpKt.getDp(48);

    /**
     * Static accessor that returns the same 4 dp value as the public field.
     */
    public static float getSpacing() {
        return spacing;
    }
}
