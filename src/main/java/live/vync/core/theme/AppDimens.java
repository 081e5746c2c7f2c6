package live.vync.core.theme;

import androidx.compose.ui.unit.Dp;

/**
 * Shared dimension constants.
 */
public abstract class AppDimens {

    /** Corner radius: 12dp */
    public static final float cornerRadius = Dp.constructor_impl(12);
}
