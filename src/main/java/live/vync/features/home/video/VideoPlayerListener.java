package live.vync.features.home.video;

import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Listens to player state changes and syncs them back to the pool
 * - (available resolution tiers and the current tier)
 */
public final class VideoPlayerListener implements Player.Listener {
    /**
     * Holds no state beyond the pool and player it was created with; every update goes straight
     * into pool state.
     */
    public final VideoPlayerPool pool;
    public final ExoPlayer player;

    public VideoPlayerListener(VideoPlayerPool pool, ExoPlayer player) {
        this.pool = pool;
        this.player = player;
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Only the start of playback triggers a refresh; pausing keeps the last published set of
        // tiers.
        if (playWhenReady) {
            // When playback starts, collect all the available resolutions
            pool.availableQualities.setValue(VideoQualities.collectResolutions(player.getCurrentTracks()));
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // Track changes while paused are skipped; the next play reads getCurrentTracks again, so
        // nothing is lost.
        if (player.getPlayWhenReady()) {
            // Re-collect resolutions if the tracks change during playback
            pool.availableQualities.setValue(VideoQualities.collectResolutions(tracks));
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Snap the new video size to our standard tiers (like 720p, 1080p)
        Integer nearest = VideoQualities.nearestResolution(
                videoSize.width,
                videoSize.height);

        // nearest is null when either side is zero or negative, so unknown sizes publish nothing.
        if (nearest != null) {
            // Publish the snapped tier as the current resolution
            pool.currentQuality.setValue(nearest);
        }
    }
}
