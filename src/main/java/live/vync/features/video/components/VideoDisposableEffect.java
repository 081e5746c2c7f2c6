/*
 * Cleanup run when a Compose disposable effect ends. Outside preview, if the player is still
 * playing, its position is saved or cleared under the video id in ClipZoomDefaults.defaultZoom,
 * and the player is then stopped and released; in preview the other player is only paused. Every
 * path finishes by calling onDispose with null and setting the play icon, controls and loading
 * states to false.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.media3.exoplayer.ExoPlayer;

import clip.ClipZoomDefaults;

import kotlin.jvm.functions.Function1;

public final class VideoDisposableEffect implements DisposableEffectResult {
    public final  MutableState showPlayIcon;
    public final  boolean isPreview;
    public final  State isPlaying;
    public final  MutableState showControls;
    public final  ExoPlayer pausablePlayer;
    public final  ExoPlayer playerToRelease;
    public final  Function1 onDispose;
    public final  MutableState showLoading;
    public final  String videoId;

    public VideoDisposableEffect(final boolean isPreview, final ExoPlayer playerToRelease,
                                 final ExoPlayer pausablePlayer, final Function1 onDispose,
                                 final String videoId, final State isPlaying,
                                 final MutableState showPlayIcon, final MutableState showControls,
                                 final MutableState showLoading) {
        this.isPreview = isPreview;
        this.playerToRelease = playerToRelease;
        this.pausablePlayer = pausablePlayer;
        this.onDispose = onDispose;
        this.videoId = videoId;
        this.isPlaying = isPlaying;
        this.showPlayIcon = showPlayIcon;
        this.showControls = showControls;
        this.showLoading = showLoading;
    }

    @Override
    public void dispose() {
        if (!this.isPreview) {
            if (this.playerToRelease != null) {
                // A paused player leaves any saved entry for this video untouched.
                if ((Boolean) this.isPlaying.getValue()) {
                    final ClipZoomDefaults instance = ClipZoomDefaults.INSTANCE;
                    final String videoId = this.videoId;
                    // Both values are read before release, which is why saving comes first.
                    final long currentPosition = this.playerToRelease.getCurrentPosition();
                    final long duration = this.playerToRelease.getDuration();
                    // Remember the position unless playback barely started or is near the end.
                    synchronized (instance) {
                        // With a 60000 ms duration, positions from 1000 to 58500 are kept, while
                        // 500 or 59000 remove the entry; a duration of 0 or below, as when it is
                        // unknown, leaves only the 1000 ms floor.
                        if (currentPosition >= 1000L && (duration <= 0L || currentPosition <= duration - 1500L)) {
                            ClipZoomDefaults.defaultZoom.put(videoId, currentPosition);
                        } else {
                            ClipZoomDefaults.defaultZoom.remove(videoId);
                        }
                    }
                }
                this.playerToRelease.stop();
                this.playerToRelease.release();
            }
        } else if (this.pausablePlayer != null) {
            this.pausablePlayer.pause();
        }
        // Reached even when no player was given, and always after any release.
        this.onDispose.invoke(null);
        this.showPlayIcon.setValue(false);
        this.showControls.setValue(false);
        this.showLoading.setValue(false);
    }
}
