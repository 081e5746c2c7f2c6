package live.vync.features.messaging.components.atoms;

import androidx.compose.ui.unit.Dp;

/**
 * Bubble measurements in dp. BubbleShape turns cornerRadius, tailSize and innerSpacing into
 * pixels, so editing them reshapes every bubble.
 */
public abstract class BubbleDimens {
    public static final float maxBubbleWidth = Dp.constructor_impl(240);
    public static final float maxBubbleWidthWide = Dp.constructor_impl(280);
    public static final float cornerRadius = Dp.constructor_impl(18);
    public static final float tailSize = Dp.constructor_impl(10);
    public static final float innerSpacing = Dp.constructor_impl(4);
    public static final float horizontalPadding = Dp.constructor_impl(12);
    public static final float verticalPadding = Dp.constructor_impl(8);
    public static final float borderWidth = Dp.constructor_impl(1);
}
