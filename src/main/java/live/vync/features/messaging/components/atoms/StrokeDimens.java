package live.vync.features.messaging.components.atoms;

import androidx.compose.ui.unit.Dp;

/**
 * Holds a single stroke width of 2 dp.
 */
public abstract class StrokeDimens {
    public static final float strokeWidth = Dp.constructor_impl(2);

    static {
        Dp.constructor_impl(36);
        Dp.constructor_impl(20);
    }
}
