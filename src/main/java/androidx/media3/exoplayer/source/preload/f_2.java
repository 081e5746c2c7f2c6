package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.trackselection.TrackSelector;

/**
 * Responds to every track-selection invalidation by calling the static DefaultPreloadManager.l
 * with no arguments.
 */
public final class f_2 implements TrackSelector.InvalidationListener {
    @Override
    public final void onTrackSelectionsInvalidated() {
        DefaultPreloadManager.l();
    }
}
