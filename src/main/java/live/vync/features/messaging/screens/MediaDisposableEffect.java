/*
 * Cleanup for a Compose DisposableEffect, where classId picks the case and each constructor sets
 * its own id. Id 0 stops and releases a voice recorder, cancels its recording job, halts voice
 * playback and deletes the recorded file. Id 1 detaches a listener from an ExoPlayer, releases the
 * player and clears the state holding it. The three object fields hold different types in each
 * case, and dispose casts them according to classId.
 */
package live.vync.features.messaging.screens;

import kotlinx.coroutines.Job;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import java.io.File;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;

import app.voice.RecordedVoice;
import app.voice.VoicePlaybackManager;
import app.voice.VoiceRecorder;

public final class MediaDisposableEffect implements DisposableEffectResult {
    public final int classId;
    public final Object $player;
    public final Object $stateHolder;
    public final MutableState $voiceRecorder$delegate;

    /**
     * In the recorder case, $player holds the recorder, $voiceRecorder$delegate holds the
     * recording Job state and $stateHolder holds the recorded-voice Pair state. The scope argument
     * is not stored.
     */
    public MediaDisposableEffect(VoiceRecorder voiceRecorder, MutableState recordingJobState, MutableState recordedVoiceState, DisposableEffectScope scope) {
        this.classId = 0;
        this.$player = voiceRecorder;
        this.$voiceRecorder$delegate = recordingJobState;
        this.$stateHolder = recordedVoiceState;
    }

    /**
     * In the player case, $player is the ExoPlayer, $stateHolder is its listener and
     * $voiceRecorder$delegate is the state that holds the player.
     */
    public MediaDisposableEffect(ExoPlayer exoPlayer, VideoPlayerListener listener, MutableState playerState) {
        this.classId = 1;
        this.$player = exoPlayer;
        this.$stateHolder = listener;
        this.$voiceRecorder$delegate = playerState;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        int i = this.classId;
        Object obj = this.$player;
        MutableState mutableState = this.$voiceRecorder$delegate;
        Object obj3 = this.$stateHolder;
        switch (i) {
            case 0:
                MutableState mutableState2 = (MutableState) obj3;
                VoiceRecorder voiceRecorder = (VoiceRecorder) obj;
                // The max-duration callback is cleared first, so the recorder no longer holds it.
                // Then the recording job, if any, is cancelled before the recorder is stopped and
                // released.
                voiceRecorder.onMaxDurationReached = null;
                Job coroutineJob = (Job) mutableState.getValue();
                if (coroutineJob != null) {
                    coroutineJob.cancel(null);
                }
                voiceRecorder.stop(false);
                voiceRecorder.releaseRecorder(false);
                Object obj4 = VoicePlaybackManager.lock;
                VoicePlaybackManager.stopAll();
                // Deleting the recorded file is best effort. A throwing delete is caught into a
                // Result and dropped, a false return is ignored, and the pair state is set to null
                // in every outcome, including when there is no pair or no file.
                Pair pair = (Pair) mutableState2.getValue();
                if (pair != null) {
                    RecordedVoice recordedVoice = (RecordedVoice) pair.getFirst();
                    if (recordedVoice != null) {
                        File file = recordedVoice.file;
                        if (file != null) {
                            Object result;
                            try {
                                Result.Companion companion = Result.Companion;
                                result = Result.constructor_impl(file.delete());
                            } catch (Throwable th) {
                                Result.Companion companion2 = Result.Companion;
                                result = Result.constructor_impl(ResultKt.createFailure(th));
                            }
                            Result.box_impl(result);
                        }
                    }
                }
                mutableState2.setValue(null);
                break;
            default:
                ExoPlayer exoPlayer = (ExoPlayer) obj;
                // The listener is removed before release. The held player state is then set to
                // null, so it no longer refers to the released player.
                exoPlayer.removeListener((VideoPlayerListener) obj3);
                exoPlayer.release();
                mutableState.setValue(null);
                break;
        }
    }
}
