/*
 * Cleanup that runs when a composition effect leaves, doing one of two jobs chosen by mode. Mode 0
 * saves the first visible index and pixel offset of two lazy lists into the view model's map under
 * "discover" and "following". Any other mode unregisters a lifecycle observer and, when the
 * autoplay coordinator has no active handle, tears down the single feed player while holding its
 * lock. The three Object fields are cast differently per mode, so callers must pass constructor
 * arguments in the order the chosen mode expects.
 */
package live.vync.features.home.screens;

import androidx.lifecycle.LifecycleOwner;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import java.util.Map;

import kotlin.TuplesKt;

import app.video.autoplay.AutoplayCoordinator;

import live.vync.features.home.video.PlayerState;
import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.home.viewmodel.FeedViewModel;

public final class FeedDisposableEffect implements DisposableEffectResult {
    /**
     * Selects the branch in dispose: 0 saves scroll positions, and every other value releases the
     * player.
     */
    public final int mode;
    public final Object viewModel;
    public final Object listState;
    /**
     * In mode 0 this holds the second list state, not a player holder.
     */
    public final Object playerHolder;

    public FeedDisposableEffect(Object viewModel, Object listState, Object playerHolder, int i) {
        this.mode = i;
        this.viewModel = viewModel;
        this.listState = listState;
        this.playerHolder = playerHolder;
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                FeedViewModel viewModel = (FeedViewModel) this.viewModel;
                LazyListState discoverListState = (LazyListState) this.listState;
                int firstVisibleItemIndex = discoverListState.getFirstVisibleItemIndex();
                int firstVisibleItemScrollOffset = discoverListState.getFirstVisibleItemScrollOffset();
                Map positions = viewModel.feedJobs;
                // Each entry is a Pair of (index, offset); e.g. item 4 scrolled 120 px in stores
                // (4, 120). put replaces any earlier pair under the same key.
                positions.put("discover", TuplesKt.to(firstVisibleItemIndex, firstVisibleItemScrollOffset));

                LazyListState followingListState = (LazyListState) this.playerHolder;
                int followingIndex = followingListState.getFirstVisibleItemIndex();
                int followingOffset = followingListState.getFirstVisibleItemScrollOffset();
                positions.put("following", TuplesKt.to(followingIndex, followingOffset));
                return;
            default:
                ((LifecycleOwner) this.viewModel).getLifecycle().removeObserver((androidx.core.view.s_2) this.listState);
                AutoplayCoordinator.Companion.getClass();
                boolean res = AutoplayCoordinator.empty.activeHandle.getValue() == null;

                // Only release the player when no other autoplay handle is active
                if (res) {
                    SingleFeedPlayer player = (SingleFeedPlayer) this.playerHolder;
                    // Holding the player's monitor makes the field resets below one step for any
                    // code that also locks this instance; a suspended player is left untouched.
                    synchronized (player) {
                        if (!player.suspended) {
                            PlayerView playerView = player.playerView;
                            if (playerView != null) {
                                // The view is detached before release so it does not keep pointing
                                // at the released ExoPlayer.
                                playerView.setPlayer(null);
                            }
                            ExoPlayer exoPlayer = player.player;
                            if (exoPlayer != null) {
                                exoPlayer.release();
                            }
                            // After release no field keeps the old player, track selector, key or
                            // view.
                            player.player = null;
                            player.trackSelector = null;
                            player.currentKey = null;
                            player.playerView = null;
                            // Drops any pending posts of updateRunnable from the main handler.
                            player.mainHandler.removeCallbacks(player.updateRunnable);
                            kotlinx.coroutines.flow.MutableStateFlow playbackState = player.playbackState;
                            // Compare-and-set retry loop: it repeats until the reset PlayerState
                            // replaces whatever value is current, even if another thread writes in
                            // between.
                            while (true) {
                                Object value = playbackState.getValue();
                                boolean compareAndSet = playbackState.compareAndSet(value, new PlayerState(null, false, false, 0L, 0L, false, 1023));
                                if (compareAndSet) break;
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }
}
