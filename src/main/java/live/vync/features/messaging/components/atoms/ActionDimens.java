package live.vync.features.messaging.components.atoms;

import androidx.compose.ui.unit.Dp;

/**
 * Action row values in dp. dotSizeSmall matches SpacingTokens.dotSize at 3 dp.
 */
public abstract class ActionDimens {
    public static final float iconPadding = Dp.constructor_impl(12);
    public static final float dotSizeSmall = Dp.constructor_impl(3);
    public static final float buttonWidth = Dp.constructor_impl(32);
    public static final float buttonSpacing = Dp.constructor_impl(8);
}
