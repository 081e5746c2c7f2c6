package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import functions.Supplier;

/**
 * A lazy supplier for one builder component, chosen by mode. It passes the stored object to
 * Builder.c as a LoadControl (0), to Builder.e as a RenderersFactory (1), or otherwise to
 * Builder.b as a BandwidthMeter. A stored object of the wrong type throws ClassCastException only
 * when get is called.
 */
public final class g_2 implements Supplier {
    public final int a;
    public final Object b;

    public g_2(Object o, int i) {
        a = i;
        b = o;
    }

    @Override
    public final Object get() {
        switch (a) {
            case 0:
                return DefaultPreloadManager.Builder.c((LoadControl) b);
            case 1:
                return DefaultPreloadManager.Builder.e((RenderersFactory) b);
            default:
                return DefaultPreloadManager.Builder.b((BandwidthMeter) b);
        }
    }
}
