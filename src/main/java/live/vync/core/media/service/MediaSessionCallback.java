/*
 * Routes media-session transport commands to a service chosen by variant. For variant 0 the
 * service is used as a VideoPlaybackService and pause, play, seek and stop act on it; for any
 * other variant only stop does something, while pause, play and seek return at once.
 */
package live.vync.core.media.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media3.common.Player;

import live.vync.features.cylara.service.CylaRaService;

/**
 * Media session callbacks for VideoPlaybackService (variant 0) and CylaRaService (any other variant).
 */
public final class MediaSessionCallback extends MediaSessionCompat.Callback {
    public final int variant;
    public final Service service;

    /**
     * The service must match the variant: variant 0 casts it to VideoPlaybackService and other
     * variants cast it to CylaRaService in onStop, so a mismatch throws ClassCastException when
     * the command arrives.
     */
    public MediaSessionCallback(Service service, int variant) {
        this.variant = variant;
        this.service = service;
    }

    @Override
    public void onPause() {
        switch (this.variant) {
            case 0: {
                Player gPlayer = ((VideoPlaybackService) this.service).getPlayer();
                // With no player yet the command is dropped without error.
                if (gPlayer != null) {
                    gPlayer.pause();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onPlay() {
        switch (this.variant) {
            case 0:
                ((VideoPlaybackService) this.service).play();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSeekTo(long pos) {
        switch (this.variant) {
            case 0: {
                Player gPlayer = ((VideoPlaybackService) this.service).getPlayer();
                if (gPlayer != null) {
                    gPlayer.seekTo(pos);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onStop() {
        switch (this.variant) {
            case 0: {
                VideoPlaybackService videoService = (VideoPlaybackService) this.service;
                // The player is stopped first because stopSelf does not end the service while
                // clients are still bound to it.
                videoService.stopPlayer();
                videoService.stopSelf();
                return;
            }
            // The audio room variant does not stop its service directly. It sends a LEAVE action
            // back to CylaRaService.
            default: {
                Context context = (CylaRaService) this.service;
                Intent intent = new Intent(context.getApplicationContext(), CylaRaService.class);
                intent.setAction("live.vync.cylara.LEAVE");
                context.startService(intent);
                return;
            }
        }
    }
}
