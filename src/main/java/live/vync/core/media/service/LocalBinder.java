/*
 * Hands the VideoPlaybackService instance to in-process clients; VideoPlaybackConnection unwraps
 * it in onServiceConnected to call the service directly.
 */
package live.vync.core.media.service;

import android.os.Binder;

/**
 * Binder for local service communication.
 */
public class LocalBinder extends Binder {
    public final VideoPlaybackService service;

    public LocalBinder(VideoPlaybackService service) {
        this.service = service;
    }

    public final VideoPlaybackService getService() {
        return this.service;
    }
}
