/*
 * A stateless zero-argument Kotlin function, so the one shared INSTANCE can serve every caller.
 */
package live.vync.core.theme;

import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function0;

/** Supplies {@link AppColors#SilverGrey} as a boxed Color. */
public final class ColorSupplier implements Function0<Color> {
    public static final ColorSupplier INSTANCE = new ColorSupplier();

    @Override
    public Color invoke() {
        // box_impl wraps the packed color value so it can be returned through the generic
        // interface.
        return Color.box_impl(AppColors.SilverGrey);
    }
}
