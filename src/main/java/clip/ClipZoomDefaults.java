/*
 * Singleton exposing one shared default, built once at class load from 0.75f, 50, 2 and true.
 */
package clip;

import live.vync.core.translation.TranslationCache;

public final class ClipZoomDefaults {
    public static final ClipZoomDefaults INSTANCE = new ClipZoomDefaults();
    public static final TranslationCache defaultZoom;

    static {
        defaultZoom = new TranslationCache(0.75f, 50, 2, true);
    }
}
