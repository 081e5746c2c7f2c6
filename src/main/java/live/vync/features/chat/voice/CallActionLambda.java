/*
 * Zero-argument callback bound to a VoiceCallViewModel that returns Unit. Kind 0 flips the started
 * flag and copies it onto the session's muted field. Any other kind disconnects the session.
 */
package live.vync.features.chat.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.core.voice.LiveVoiceSessionImpl;

public final class CallActionLambda implements Function0 {
    public final int kind;
    public final VoiceCallViewModel viewModel;

    public CallActionLambda(VoiceCallViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        VoiceCallViewModel voiceCallViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                // The flag is flipped first, so muted receives the new value. Both branches
                // require the session to be a LiveVoiceSessionImpl, or the cast throws
                // ClassCastException.
                voiceCallViewModel.isStarted = !voiceCallViewModel.isStarted;
                ((LiveVoiceSessionImpl) voiceCallViewModel.session).muted = voiceCallViewModel.isStarted;
                return unit;
            default:
                ((LiveVoiceSessionImpl) voiceCallViewModel.session).disconnect();
                return unit;
        }
    }
}
