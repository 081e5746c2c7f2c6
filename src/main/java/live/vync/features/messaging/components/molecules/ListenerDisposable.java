/*
 * Cleanup for a DisposableEffect: when the effect leaves composition or restarts, it removes the
 * proximity audio listener registered under audioId.
 */
package live.vync.features.messaging.components.molecules;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;

import app.voice.ProximityAudioRouter;

public final class ListenerDisposable implements DisposableEffectResult {
    public final Context context;
    public final String audioId;

    public ListenerDisposable(Context context, String audioId) {
        this.context = context;
        this.audioId = audioId;
    }

    @Override
    public final void dispose() {
        // The router is fetched from the context again at dispose time, and removal goes by
        // audioId, so registration must use this same id.
        ProximityAudioRouter.Companion.getInstance(context).removeListener(audioId);
    }
}
