/*
 * Keeps the playback service's outward state in step with its player: each change refreshes the
 * service's playback state and notification, and while playing one coroutine job updates the
 * position. It reads and writes the service's player, mediaSession, positionJob, scope and
 * playbackState fields directly.
 */
package live.vync.core.media.service;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media3.common.Player;

import java.util.ArrayList;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Listens for player events to update MediaSession state and notification.
 */
public final class PlayerListener implements Player.Listener {
    public final VideoPlaybackService service;

    public PlayerListener(VideoPlaybackService service) {
        this.service = service;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        VideoPlaybackService.updatePlaybackState(this.service);
        this.service.updateNotification();

        Player gPlayer = this.service.player;
        if (gPlayer != null) {
            // The session state comes from player.isPlaying() rather than the argument, with the
            // current position stamped at SystemClock.elapsedRealtime so the session can project
            // the position forward at rate 1.0; custom actions are an empty list.
            int gState = gPlayer.isPlaying() ? 3 : 2;
            MediaSessionCompat gSession = this.service.mediaSession;
            if (gSession != null) {
                ArrayList list = new ArrayList<>();
                gSession.setPlaybackState(new PlaybackStateCompat(gState, gPlayer.getCurrentPosition(), 0L, 1.0f, 263L, 0, null, SystemClock.elapsedRealtime(), list, -1L, null));
            }
        }

        Job positionJob = this.service.positionJob;
        // Any previous job is cancelled before a new one starts, so at most one position updater
        // runs; on pause the job is cancelled and the field cleared.
        if (isPlaying) {
            if (positionJob != null) {
                positionJob.cancel(null);
            }
            this.service.positionJob = BuildersKt.launch(this.service.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoPlaybackService$startPositionUpdates$1(this.service, null));
            return;
        }
        if (positionJob != null) {
            positionJob.cancel(null);
        }
        this.service.positionJob = null;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        VideoPlaybackService.updatePlaybackState(this.service);
        // Every state change refreshes the playback state, but the notification is rebuilt only
        // for state 3.
        if (playbackState == 3) {
            this.service.updateNotification();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        MutableStateFlow stateFlow = this.service.playbackState;
        // Publishes a copy of the current state with true as the fifth argument; collectors of the
        // MutableStateFlow see it only if it differs from the previous value.
        PlaybackState updated = PlaybackState.copy$default((PlaybackState) stateFlow.getValue(), false, 0L, 0L, false, true, 255);
        stateFlow.setValue(updated);
    }
}
