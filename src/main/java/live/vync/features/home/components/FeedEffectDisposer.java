/*
 * Runs the cleanup for a Compose DisposableEffect: variant chooses what is released, and first and
 * second carry the objects that each case casts to its own types. The cases stop view tracking for
 * a set of ids, detach and pool a PlayerView, drop an autoplay candidate, release a YouTube player
 * from its container, and report back stack entries as disposed. Any other variant removes a
 * lifecycle observer. Pairing a variant with the wrong argument types fails with
 * ClassCastException on dispose.
 */
package live.vync.features.home.components;

import android.widget.FrameLayout;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.ui.PlayerView;

import app.video.autoplay.VideoAutoplayHandle;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArrayDeque;

import live.vync.features.home.utils.FeedViewTracker;
import live.vync.features.home.video.PlayerPoolRegistry;
import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.home.video.SingleYouTubePlayer;

import navhub.ObserverHub;
import navstack.BackStackEntry;

public final class FeedEffectDisposer implements DisposableEffectResult {
    // Selects which of the merged dispose bodies runs.
    public final int variant;
    /**
     * Its type depends on variant: for example a Set of ids for 0, a MutableState of PlayerView
     * for 1, or a LifecycleOwner for the default case.
     */
    public final Object first;
    public final Object second;

    public FeedEffectDisposer(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0:
                {
                    Set tracked = (Set) this.first;
                    for (String id : (Set<String>) tracked) {
                        ((FeedViewTracker) this.second).stopTracking(id);
                    }
                    // The set is cleared only after the loop. Changing it while iterating would
                    // break the iteration, and clearing it first would leave no ids to stop.
                    tracked.clear();
                    return;
                }
            case 1:
                {
                    // The state may already be null if no view was created; then only the reset at
                    // the end runs.
                    PlayerView view = (PlayerView) ((MutableState) this.first).getValue();
                    if (view != null) {
                        SingleFeedPlayer player = (SingleFeedPlayer) this.second;
                        boolean attached;
                        // The player's current view is read under its lock. If the player still
                        // holds this same view, the view stays attached and is not pooled.
                        synchronized (player) {
                            attached = player.playerView == view;
                        }
                        if (!attached) {
                            ArrayDeque pool = PlayerPoolRegistry.pool;
                            // The player is unbound and keep-screen-on is dropped before the view
                            // is offered to the pool, so a reused view starts with no player.
                            view.setPlayer(null);
                            view.setKeepScreenOn(false);
                            // Keep up to three detached views for reuse, without adding one twice.
                            if (!PlayerPoolRegistry.isActivityGone(view.getContext()) && pool.size() < 3) {
                                // The pool is scanned by identity. For example, with two views
                                // already pooled this one becomes the third, and with three
                                // already pooled it is not kept.
                                boolean pooled = false;
                                for (Object entry : pool) {
                                    if ((PlayerView) entry == view) {
                                        pooled = true;
                                        break;
                                    }
                                }
                                if (!pooled) {
                                    pool.addLast(view);
                                }
                            }
                        }
                    }
                    ((MutableState) this.first).setValue(null);
                    return;
                }
            case 2:
                {
                    VideoAutoplayHandle handle = (VideoAutoplayHandle) this.first;
                    String key = (String) this.second;
                    // updatePlayingKey runs only when the removal returned an entry; disposing a
                    // key that was never registered changes nothing.
                    if (handle.candidates.remove(key) != null) {
                        handle.updatePlayingKey();
                    }
                    return;
                }
            case 3:
                ((SingleYouTubePlayer) this.first).release((FrameLayout) this.second);
                return;
            case 4:
                // The state's list is read at disposal time, and each entry is reported to the
                // hub's state in list order.
                for (BackStackEntry entry : (List<BackStackEntry>) ((State) this.first).getValue()) {
                    ((ObserverHub) this.second).getState().onEntryDisposed(entry);
                }
                return;
            default:
                ((LifecycleOwner) this.first).getLifecycle().removeObserver((LifecycleObserver) this.second);
                return;
        }
    }
}
