package androidx.media3.exoplayer.source.preload;

import functions.Filter;

/**
 * A predicate that tests a single preload status with no stored reference. Mode 0 uses
 * PreloadMediaSourceControl.g, mode 1 uses PreloadMediaSourceControl.a, and any other mode uses
 * DefaultPreloadManager.k.
 */
public final class j_2 implements Filter {
    public final int a;

    public j_2(int i) {
        a = i;
    }

    @Override
    public final boolean apply(Object o) {
        // The cast runs before the switch, so a non-status argument fails in every mode.
        DefaultPreloadManager.PreloadStatus status = (DefaultPreloadManager.PreloadStatus) o;
        switch (a) {
            case 0:
                return DefaultPreloadManager.PreloadMediaSourceControl.g(status);
            case 1:
                return DefaultPreloadManager.PreloadMediaSourceControl.a(status);
            default:
                return DefaultPreloadManager.k(status);
        }
    }
}
