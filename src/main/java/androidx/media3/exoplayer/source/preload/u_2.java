package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.source.MediaPeriod;

/**
 * A deferred call that passes the stored media period to one of two static
 * PreloadMediaPeriodCallback methods. Mode 0 calls c, and any other mode calls a. The callback is
 * always given as the first argument.
 */
public final class u_2 implements Runnable {
    public final int a;
    public final PreloadMediaSource.PreloadMediaPeriodCallback b;
    public final MediaPeriod c;

    public u_2(PreloadMediaSource.PreloadMediaPeriodCallback callback, MediaPeriod period, int i) {
        a = i;
        b = callback;
        c = period;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                PreloadMediaSource.PreloadMediaPeriodCallback.c(b, c);
                return;
            default:
                PreloadMediaSource.PreloadMediaPeriodCallback.a(b, c);
                return;
        }
    }
}
