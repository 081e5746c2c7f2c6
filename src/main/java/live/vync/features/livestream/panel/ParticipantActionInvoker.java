/*
 * No-argument action that applies one of six participant actions from the stored ChatAttachment to
 * the stored participant, chosen by variant, and then calls onDismiss. Variants 0 to 4 demote,
 * toggle mute, promote, remove and open the profile, and any other value mentions the participant.
 * A null participant skips the action, but onDismiss still runs.
 */
package live.vync.features.livestream.panel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.models.AudioParticipantInfo;

public final class ParticipantActionInvoker implements Function0 {
    /**
     * Values outside 0 to 4, including negatives, fall through to the mention branch.
     */
    public final int variant;
    public final AudioParticipantInfo participant;
    public final ChatAttachment actions;
    public final Function0 onDismiss;

    /**
     * The variant comes last among the parameters, while the fields are stored in a different
     * order.
     */
    public ParticipantActionInvoker(AudioParticipantInfo participant, ChatAttachment actions, Function0 onDismiss, int variant) {
        this.variant = variant;
        this.participant = participant;
        this.actions = actions;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        // Each variant runs one participant action, then always dismisses.
        switch (variant) {
            case 0:
                {
                    AudioParticipantInfo participant = this.participant;
                    if (participant != null) {
                        // The action runs before onDismiss, so an action that throws prevents the
                        // dismissal.
                        actions.onDemote.invoke(participant);
                    }
                    onDismiss.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AudioParticipantInfo participant = this.participant;
                    if (participant != null) {
                        actions.onToggleMute.invoke(participant);
                    }
                    onDismiss.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    AudioParticipantInfo participant = this.participant;
                    if (participant != null) {
                        actions.onPromote.invoke(participant);
                    }
                    onDismiss.invoke();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    AudioParticipantInfo participant = this.participant;
                    if (participant != null) {
                        actions.onRemove.invoke(participant);
                    }
                    onDismiss.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    AudioParticipantInfo participant = this.participant;
                    if (participant != null) {
                        actions.onOpenProfile.invoke(participant);
                    }
                    onDismiss.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    AudioParticipantInfo participant = this.participant;
                    if (participant != null) {
                        // For example, variant 7 with a non-null participant calls onMention and
                        // then onDismiss.
                        actions.onMention.invoke(participant);
                    }
                    onDismiss.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
