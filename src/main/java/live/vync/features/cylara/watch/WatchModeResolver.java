/*
 * Holds a shared kotlinx Json instance that writes explicit nulls and ignores unknown keys, plus a
 * pure mapping from three flags to a LayoutMode.
 */
package live.vync.features.cylara.watch;

/**
 * Pure layout-mode resolution: MINI and PANEL exist only while enabled and in the foreground.
 */
public abstract class WatchModeResolver {
    public static final kotlinx.serialization.json.Json modeState = kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, builder -> {
        builder.setExplicitNulls(true);
        builder.setIgnoreUnknownKeys(true);
        return kotlin.Unit.INSTANCE;
    });

    /**
     * enabled and foreground are checked before minimized. So (true, true, true) gives MINI,
     * (true, false, true) gives PANEL, and (true, true, false) gives NONE.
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
