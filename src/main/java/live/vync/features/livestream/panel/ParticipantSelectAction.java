/*
 * No-argument action that opens the stored participant's profile through the onOpenProfile
 * callback of the ChatAttachment, and does nothing when the participant is null. Unlike
 * ParticipantActionInvoker, it dismisses nothing afterwards.
 */
package live.vync.features.livestream.panel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.models.AudioParticipantInfo;

public final class ParticipantSelectAction implements Function0 {
    public final AudioParticipantInfo participant;
    public final ChatAttachment actions;

    public ParticipantSelectAction(AudioParticipantInfo participant, ChatAttachment actions) {
        this.participant = participant;
        this.actions = actions;
    }

    @Override
    public final Object invoke() {
        AudioParticipantInfo participant = this.participant;
        if (participant != null) {
            actions.onOpenProfile.invoke(participant);
        }
        return Unit.INSTANCE;
    }
}
