package androidx.media3.exoplayer.source.preload;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;

import functions.Filter;

/**
 * A deferred call carrying three objects whose types depend on the mode. Mode 0 passes a media
 * period and its id to PreloadMediaPeriodCallback.b. Mode 1 passes a media item and a media source
 * to BasePreloadManager.e. Any other mode passes a media item and a filter to
 * BasePreloadManager.c. The casts are checked only when run executes.
 */
public final class t_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public t_2(Object o, Object o1, Object o2, int i) {
        a = i;
        b = o;
        c = o1;
        d = o2;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                PreloadMediaSource.PreloadMediaPeriodCallback.b((PreloadMediaSource.PreloadMediaPeriodCallback) b,
                        (MediaPeriod) c, (MediaSource.MediaPeriodId) d);
                return;
            case 1:
                BasePreloadManager.e((BasePreloadManager) b, (MediaItem) c, (MediaSource) d);
                return;
            default:
                BasePreloadManager.c((BasePreloadManager) b, (MediaItem) c, (Filter) d);
                return;
        }
    }
}
