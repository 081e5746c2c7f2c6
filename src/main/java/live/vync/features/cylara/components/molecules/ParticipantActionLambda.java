/*
 * Zero-argument click handler that hands the stored participant to a one-argument callback. Every
 * kind makes that same call. Kind 2 differs only in checking both the participant and the callback
 * for null and doing nothing if either is missing.
 */
package live.vync.features.cylara.components.molecules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.models.AudioParticipantInfo;

public final class ParticipantActionLambda implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final AudioParticipantInfo participant;

    /**
     * Kinds other than 2 call the callback without a null check, so this constructor needs a
     * non-null callback.
     */
    public ParticipantActionLambda(Function1 onClick, AudioParticipantInfo participant, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.participant = participant;
    }

    /**
     * Always sets kind 2, the null-tolerant path; the participant comes first here, the reverse of
     * the other constructor.
     */
    public ParticipantActionLambda(AudioParticipantInfo participant, Function1 onClick) {
        this.kind = 2;
        this.participant = participant;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onClick.invoke(this.participant);
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke(this.participant);
                return Unit.INSTANCE;
            case 2:
                // Both the participant and the callback may be absent here
                AudioParticipantInfo participant = this.participant;
                if (participant != null) {
                    Function1 onClick = this.onClick;
                    if (onClick != null) {
                        onClick.invoke(participant);
                    }
                }
                return Unit.INSTANCE;
            case 3:
                this.onClick.invoke(this.participant);
                return Unit.INSTANCE;
            case 4:
                this.onClick.invoke(this.participant);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.participant);
                return Unit.INSTANCE;
        }
    }
}
