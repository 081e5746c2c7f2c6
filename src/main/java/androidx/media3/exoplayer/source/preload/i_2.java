package androidx.media3.exoplayer.source.preload;

import functions.Filter;

/**
 * A predicate over preload statuses that tests each candidate against a status fixed at
 * construction. Modes 0 to 2 call PreCacheHelperListener c, b and a. Modes 3 to 5 call
 * PreloadMediaSourceControl c, d and b. Any other mode calls PreloadMediaSourceControl f. A
 * candidate that is not a PreloadStatus throws ClassCastException.
 */
public final class i_2 implements Filter {
    public final int a;
    public final DefaultPreloadManager.PreloadStatus b;

    /**
     * The stored status is always the first argument of the chosen predicate, and the tested
     * object is the second.
     */
    public i_2(DefaultPreloadManager.PreloadStatus status, int i) {
        a = i;
        b = status;
    }

    @Override
    public final boolean apply(Object o) {
        switch (a) {
            case 0:
                return DefaultPreloadManager.PreCacheHelperListener.c(b, (DefaultPreloadManager.PreloadStatus) o);
            case 1:
                return DefaultPreloadManager.PreCacheHelperListener.b(b, (DefaultPreloadManager.PreloadStatus) o);
            case 2:
                return DefaultPreloadManager.PreCacheHelperListener.a(b, (DefaultPreloadManager.PreloadStatus) o);
            case 3:
                return DefaultPreloadManager.PreloadMediaSourceControl.c(b, (DefaultPreloadManager.PreloadStatus) o);
            case 4:
                return DefaultPreloadManager.PreloadMediaSourceControl.d(b, (DefaultPreloadManager.PreloadStatus) o);
            case 5:
                return DefaultPreloadManager.PreloadMediaSourceControl.b(b, (DefaultPreloadManager.PreloadStatus) o);
            default:
                return DefaultPreloadManager.PreloadMediaSourceControl.f(b, (DefaultPreloadManager.PreloadStatus) o);
        }
    }
}
