package androidx.media3.exoplayer.source.preload;

import android.content.Context;

import functions.Supplier;

/**
 * A lazy supplier that passes the stored Context to one of three factory methods. Mode 0 uses
 * DefaultMediaSourceFactorySupplier.a, mode 1 uses Builder.a, and any other mode uses Builder.d.
 * Nothing runs until get is called.
 */
public final class h_2 implements Supplier {
    public final int a;
    public final Context b;

    public h_2(Context context, int i) {
        a = i;
        b = context;
    }

    @Override
    public final Object get() {
        switch (a) {
            case 0:
                return DefaultPreloadManager.DefaultMediaSourceFactorySupplier.a(b);
            case 1:
                return DefaultPreloadManager.Builder.a(b);
            default:
                return DefaultPreloadManager.Builder.d(b);
        }
    }
}
