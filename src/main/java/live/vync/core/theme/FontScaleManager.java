package live.vync.core.theme;

import android.content.res.Configuration;

/**
 * Global text-size holder for code that needs the scale factor synchronously.
 */
public abstract class FontScaleManager {

    public static volatile AppTextSize fontScale = AppTextSize.Companion.getDEFAULT();

    /** Applies the current text-size factor to a system [Configuration]. */
    public static void applyFontScale(Configuration configuration) {
        // Uses the system scale rather than the configuration's own value, so repeated calls don't
        // compound. For example, 1.15 × 1.2 gives 1.38.
        float systemScale = android.content.res.Resources.getSystem().getConfiguration().fontScale;
        configuration.fontScale = systemScale * fontScale.getScale();
    }

    /** Updates the active text scale. */
    public static void setFontScale(AppTextSize appTextSize) {
        fontScale = appTextSize;
    }
}
