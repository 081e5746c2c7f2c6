/*
 * Each callback rebuilds the current PlayerState through PlayerState.copyMasked. The final
 * argument is a per-callback mask that works together with the value arguments to decide which
 * fields change. Besides state updates, a switch into playing records the clamped duration and
 * restarts the player's periodic update runnable on its main handler, and a switch out of playing
 * cancels that runnable. Track changes are received but ignored.
 */
package live.vync.features.home.video;

import android.os.Handler;

import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.ranges.RangesKt;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Mirrors ExoPlayer events into the feed player's state flow; each update retries until applied atomically.
 */
public final class PlayerStateListener implements Player.Listener {
    public final SingleFeedPlayer player;
    public final ExoPlayer exoPlayer;

    public PlayerStateListener(SingleFeedPlayer singleFeedPlayer, ExoPlayer exoPlayer) {
        this.player = singleFeedPlayer;
        this.exoPlayer = exoPlayer;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int state) {
        MutableStateFlow playbackState = this.player._playbackState;
        Object value;
        PlayerState current;
        boolean buffering;
        boolean playing;
        do {
            value = playbackState.getValue();
            current = (PlayerState) value;
            // playing is true only in the ready state while ExoPlayer reports isPlaying, and
            // buffering is true only in the buffering state, so the ended state clears both.
            buffering = false;
            if (state == Player.STATE_BUFFERING) {
                playing = false;
                buffering = true;
            } else {
                playing = false;
            }
            // Read inside the loop, so a retry also sees any change in ExoPlayer's playing status.
            if (state == Player.STATE_READY && this.exoPlayer.isPlaying()) {
                playing = true;
            }
        } while (!playbackState.compareAndSet(value, PlayerState.copyMasked(current, playing, buffering, 0L, 0L, false, 0, 0, false, 1017)));
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsLoadingChanged(boolean isLoading) {
        MutableStateFlow playbackState = this.player._playbackState;
        Object value;
        PlayerState playerState;
        do {
            value = playbackState.getValue();
            playerState = (PlayerState) value;
            // The loading flag is only tracked until the first frame has been rendered.
            if (!playerState.hasRenderedFirstFrame) {
                playerState = PlayerState.copyMasked(playerState, false, isLoading, 0L, 0L, false, 0, 0, false, 1019);
            }
        } while (!playbackState.compareAndSet(value, playerState));
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        SingleFeedPlayer player = this.player;
        Runnable updateRunnable = player.updateRunnable;
        Handler mainHandler = player.mainHandler;
        MutableStateFlow playbackState = player._playbackState;
        Object value;
        // The playing update is applied before the duration write and runnable work below.
        while (!playbackState.compareAndSet(value = playbackState.getValue(), PlayerState.copyMasked((PlayerState) value, isPlaying, false, 0L, 0L, false, 0, 0, false, 1021))) {
        }
        if (isPlaying) {
            Object durationValue;
            // getDuration returns a negative unset value while the duration is unknown, so
            // coerceAtLeast stores 0 instead.
            while (!playbackState.compareAndSet(durationValue = playbackState.getValue(), PlayerState.copyMasked((PlayerState) durationValue, false, false, 0L, RangesKt.coerceAtLeast(this.exoPlayer.getDuration(), 0L), false, 0, 0, false, 991))) {
            }
            // Removing before posting leaves at most one queued copy of the runnable, so repeated
            // play events do not stack updates.
            mainHandler.removeCallbacks(updateRunnable);
            mainHandler.post(updateRunnable);
            return;
        }
        // Stopping only cancels the runnable, and the duration stored earlier is not touched.
        mainHandler.removeCallbacks(updateRunnable);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onRenderedFirstFrame() {
        MutableStateFlow playbackState = this.player._playbackState;
        Object value;
        // Every value argument here is false or zero, so what this update changes depends entirely
        // on the mask.
        while (!playbackState.compareAndSet(value = playbackState.getValue(), PlayerState.copyMasked((PlayerState) value, false, false, 0L, 0L, false, 0, 0, false, 1011))) {
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        MutableStateFlow playbackState = this.player._playbackState;
        Object value;
        // Width and height are copied as reported, so an unknown size of 0 by 0 is stored as is.
        while (!playbackState.compareAndSet(value = playbackState.getValue(), PlayerState.copyMasked((PlayerState) value, false, false, 0L, 0L, false, videoSize.width, videoSize.height, false, 639))) {
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTracksChanged(Tracks tracks) {
    }
}
