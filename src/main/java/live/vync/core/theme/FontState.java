package live.vync.core.theme;

/**
 * Global holder for the currently active font choice.
 */
public abstract class FontState {
    /**
     * Volatile, so a choice set on one thread is seen everywhere.
     */
    public static volatile FontChoice currentFont = FontChoice.VYNC_SANS;

    public static FontChoice getCurrentFont() {
        return currentFont;
    }

    public static void setCurrentFont(FontChoice choice) {
        currentFont = choice;
    }
}
