package live.vync.features.messaging.components.atoms;

import androidx.compose.ui.unit.Dp;

/**
 * Layout values in dp. minHeight (42) sits below minTouchTarget (48), which equals maxHeight.
 */
public abstract class LayoutDimens {
    public static final float topPadding = Dp.constructor_impl(8);
    public static final float bottomPadding = Dp.constructor_impl(10);
    public static final float startPadding = Dp.constructor_impl(8);
    public static final float minHeight = Dp.constructor_impl(42);
    public static final float minTouchTarget = Dp.constructor_impl(48);
    public static final float spacing = Dp.constructor_impl(4);
    public static final float maxHeight = Dp.constructor_impl(48);

    /**
     * Returns the same 4 dp value as the spacing field.
     */
    public static float getSpacing() {
        return spacing;
    }
}
