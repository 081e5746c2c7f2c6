package live.vync.features.messaging.components.atoms;

import androidx.compose.ui.unit.Dp;

/**
 * Spacing and sizing tokens in dp. dotSize (3) and dotRadius (4) are separate values, so changing
 * one does not change the other.
 */
public abstract class SpacingTokens {
    public static final float paddingSmall = Dp.constructor_impl(12);

    static {
        Dp.constructor_impl(4);
    }

    public static final float buttonSize = Dp.constructor_impl(40);
    public static final float avatarSize = Dp.constructor_impl(20);
    public static final float iconGap = Dp.constructor_impl(10);
    public static final float textGap = Dp.constructor_impl(10);
    public static final float dotSize = Dp.constructor_impl(3);
    public static final float dotSpacing = Dp.constructor_impl(8);
    public static final float indicatorPadding = Dp.constructor_impl(10);
    public static final float dotGap = Dp.constructor_impl(6);
    public static final float dotRadius = Dp.constructor_impl(4);
}
