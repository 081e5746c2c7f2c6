/*
 * Player listener that mirrors an ExoPlayer's events into Compose state: loading, playing and
 * started flags, duration, display aspect ratio, and the pool's available and current quality.
 * Playing is recomputed from the player in each callback that sets it, and loading mostly follows
 * the playback state. Quality writes happen only while the player is set to play. When playback
 * ends, it calls whatever function the completion State holds at that moment.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import live.vync.features.home.video.VideoPlayerPool;
import live.vync.features.home.video.VideoQualities;

import media.AspectRatioUtils;

public final class VideoPlayerListener implements Player.Listener {
    public final  MutableState isPlaying;
    public final  MutableState hasStarted;
    public final  State onCompleted;
    public final  MutableState isLoading;
    public final  ExoPlayer player;
    public final  VideoPlayerPool playerPool;
    public final  MutableFloatState videoAspectRatio;
    public final  MutableState durationMs;

    /**
     * Positional: after the player come the completion-callback State, then loading, playing,
     * aspect ratio, started, the pool and duration.
     */
    public VideoPlayerListener(
            final ExoPlayer exoPlayer,
            final State state,
            final MutableState mutableState,
            final MutableState mutableState2,
            final MutableFloatState mutableFloatValue,
            final MutableState mutableState3,
            final VideoPlayerPool videoPlayerPool,
            final MutableState mutableState4) {
        this.player = exoPlayer;
        this.onCompleted = state;
        this.isLoading = mutableState;
        this.isPlaying = mutableState2;
        this.videoAspectRatio = mutableFloatValue;
        this.hasStarted = mutableState3;
        this.playerPool = videoPlayerPool;
        this.durationMs = mutableState4;
    }

    @Override
    public void onIsLoadingChanged(final boolean b) {
        // After the first play, background loading no longer touches isLoading; only playback
        // state, play start and errors change it.
        if (!(Boolean) this.hasStarted.getValue()) {
            VideoFeedPlayerKt.setBooleanState(this.isLoading, b);
        }
    }

    @Override
    public void onIsPlayingChanged(final boolean b) {
        // Set from isPlayingOrBuffering on the player rather than copied from the flag.
        this.isPlaying.setValue(VideoFeedPlayerKt.isPlayingOrBuffering(this.player));
        if (b) {
            // This listener never resets hasStarted, so it stays true once playback has begun.
            this.hasStarted.setValue(true);
            VideoFeedPlayerKt.setBooleanState(this.isLoading, false);
            this.durationMs.setValue(this.player.getDuration());
            Set resolutions = VideoQualities.collectResolutions(this.player.getCurrentTracks());
            // An empty set turns into null, so an empty track list keeps the previous qualities.
            if (resolutions.isEmpty()) {
                resolutions = null;
            }
            if (resolutions != null) {
                this.playerPool.availableQualities.setValue(resolutions);
            }
            final VideoSize videoSize = this.player.getVideoSize();
            // Both sides must be positive; an unknown 0x0 size skips the quality update.
            if (videoSize.width > 0) {
                final int height = videoSize.height;
                if (height > 0) {
                    final Integer nearestResolution = VideoQualities.nearestResolution(videoSize.width, height);
                    if (nearestResolution != null) {
                        this.playerPool.currentQuality.setValue(nearestResolution);
                    }
                }
            }
        }
    }

    @Override
    public void onPlayWhenReadyChanged(final boolean b, final int n) {
        this.isPlaying.setValue(VideoFeedPlayerKt.isPlayingOrBuffering(this.player));
    }

    @Override
    public void onPlaybackStateChanged(final int n) {
        // State 2 is STATE_BUFFERING, so loading shows only while buffering; the 4 below is
        // STATE_ENDED.
        VideoFeedPlayerKt.setBooleanState(this.isLoading, n == 2);
        this.isPlaying.setValue(VideoFeedPlayerKt.isPlayingOrBuffering(this.player));
        // The aspect ratio accounts for pixel ratio and unapplied rotation through
        // AspectRatioUtils.
        final VideoSize videoSize = this.player.getVideoSize();
        if (videoSize.width > 0) {
            final int height = videoSize.height;
            if (height > 0) {
                this.videoAspectRatio.setFloatValue(AspectRatioUtils.displayAspectRatio(videoSize.pixelWidthHeightRatio, videoSize.width, height, videoSize.unappliedRotationDegrees));
            }
        }
        // The callback is read from the State at call time, so a replaced one is used without
        // re-registering the listener.
        if (n == 4) {
            ((Function0) this.onCompleted.getValue()).invoke();
        }
    }

    @Override
    public void onPlayerError(final PlaybackException ex) {
        // Errors only clear the loading flag.
        VideoFeedPlayerKt.setBooleanState(this.isLoading, false);
    }

    @Override
    public void onTracksChanged(final Tracks tracks) {
        // A player not set to play leaves the pool's quality list alone.
        if (this.player.getPlayWhenReady()) {
            Set resolutions = VideoQualities.collectResolutions(tracks);
            if (resolutions.isEmpty()) {
                resolutions = null;
            }
            if (resolutions != null) {
                this.playerPool.availableQualities.setValue(resolutions);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(final VideoSize videoSize) {
        // The ratio follows every size report, while the quality update is gated on playWhenReady.
        this.videoAspectRatio.setFloatValue(AspectRatioUtils.displayAspectRatio(videoSize.pixelWidthHeightRatio, videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees));
        if (this.player.getPlayWhenReady()) {
            final Integer nearestResolution = VideoQualities.nearestResolution(videoSize.width, videoSize.height);
            if (nearestResolution != null) {
                this.playerPool.currentQuality.setValue(nearestResolution);
            }
        }
    }
}
