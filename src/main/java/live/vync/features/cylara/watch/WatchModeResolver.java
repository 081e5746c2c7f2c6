package live.vync.features.cylara.watch;

/**
 * Pure layout-mode resolution: MINI and PANEL exist only while enabled and in the foreground.
 */
public abstract class WatchModeResolver {
    public static final kotlinx.serialization.json.Json modeState = nf.d_2.a(new androidx.compose.ui.text.e_2(23));

    /**
     * Disabled or backgrounded always gives NONE, whatever minimized is. For example, (true, true,
     * false) gives NONE and (true, false, true) gives PANEL.
     */
    public static final LayoutMode resolveMode(boolean enabled, boolean minimized, boolean foreground) {
        if (!enabled) {
            return LayoutMode.NONE;
        }
        if (!foreground) {
            return LayoutMode.NONE;
        }
        if (minimized) {
            return LayoutMode.MINI;
        }
        return LayoutMode.PANEL;
    }
}
