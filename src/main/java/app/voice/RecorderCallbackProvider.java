/*
 * Pause hook that stops all voice playback immediately when asked for a pause action, then returns
 * null.
 */
package app.voice;

import kotlin.jvm.functions.Function0;

import live.vync.core.media.PauseProvider;

public final class RecorderCallbackProvider implements PauseProvider {
    @Override // live.vync.core.media.PauseProvider
    public final Function0 createPauseAction() {
        VoicePlaybackManager.stopAll();
        return null;
    }
}
