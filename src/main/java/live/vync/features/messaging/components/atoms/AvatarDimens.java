package live.vync.features.messaging.components.atoms;

import androidx.compose.ui.unit.Dp;

/**
 * Avatar sizes in dp. The large size (36) is exactly twice the small size (18).
 */
public abstract class AvatarDimens {
    public static final float largeSize = Dp.constructor_impl(36);
    public static final float smallSize = Dp.constructor_impl(18);
    public static final float gap = Dp.constructor_impl(4);

    static {
        Dp.constructor_impl(2);
    }
}
