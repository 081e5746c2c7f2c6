/*
 * Runs when a voice message's play control is tapped. For a non-blank audio URL it first applies
 * the speed held by the captured speed store. It then either toggles playback on the shared voice
 * manager directly, or launches a coroutine that receives the playback-state DAO, the owner scope
 * and the message id. Every input is captured at construction, so each instance acts on the values
 * that were current when it was built.
 */
package live.vync.features.messaging.components.molecules;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import live.vync.core.database.OwnerScope;
import live.vync.features.messaging.database.VoicePlaybackStateDao;

import app.voice.PlaybackSpeedStore;
import app.voice.VoicePlaybackManager;

public final class AudioToggleAction implements Function0 {
    public final String audioUrl;
    public final PlaybackSpeedStore playbackHandle;
    public final boolean isBusy;
    public final boolean isLocal;
    public final CoroutineScope scope;
    public final Context context;
    public final VoicePlaybackStateDao playbackStateDao;
    public final OwnerScope ownerScope;
    public final String messageId;

    public AudioToggleAction(String audioUrl, PlaybackSpeedStore playbackHandle, boolean isBusy, boolean isLocal, CoroutineScope scope, Context context, VoicePlaybackStateDao playbackStateDao, OwnerScope ownerScope, String messageId) {
        this.audioUrl = audioUrl;
        this.playbackHandle = playbackHandle;
        this.isBusy = isBusy;
        this.isLocal = isLocal;
        this.scope = scope;
        this.context = context;
        this.playbackStateDao = playbackStateDao;
        this.ownerScope = ownerScope;
        this.messageId = messageId;
    }

    @Override
    public final Object invoke() {
        String audioUrl = this.audioUrl;
        // A blank or whitespace-only URL turns the tap into a no-op that still returns Unit.
        if (!StringsKt.isBlank(audioUrl)) {
            Object lock = VoicePlaybackManager.lock;
            // The speed is applied before either branch, so it is already set when playback is
            // toggled or when the coroutine starts.
            VoicePlaybackManager.setPlaybackSpeed(audioUrl, this.playbackHandle.getPlaybackSpeed().speed);
            // Busy or local messages skip the coroutine path and toggle synchronously on the
            // calling thread.
            if (this.isBusy || this.isLocal) {
                VoicePlaybackManager.togglePlayback(this.context, audioUrl);
            } else {
                // Otherwise the work goes to the captured scope with an empty context and default
                // start, so it lives and is cancelled with that scope.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MessageWithAudioKt$MessageWithAudio$togglePlayback$1(this.playbackStateDao, this.ownerScope, this.messageId, audioUrl, this.context, null));
            }
        }
        return Unit.INSTANCE;
    }
}
