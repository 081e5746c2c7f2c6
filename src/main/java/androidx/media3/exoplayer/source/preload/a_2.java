/*
 * A deferred call to one of two static BasePreloadManager methods on the stored manager, media
 * source and filter. Mode 0 runs a, and any other mode runs h.
 */
package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.source.MediaSource;

import functions.Filter;

public final class a_2 implements Runnable {
    public final int a;
    public final BasePreloadManager b;
    public final MediaSource c;
    public final Filter d;

    /**
     * The mode comes last in the argument list but selects the branch in run.
     */
    public a_2(BasePreloadManager manager, MediaSource source, Filter filter, int i) {
        a = i;
        b = manager;
        c = source;
        d = filter;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                BasePreloadManager.a(b, c, d);
                return;
            default:
                BasePreloadManager.h(b, c, d);
                return;
        }
    }
}
