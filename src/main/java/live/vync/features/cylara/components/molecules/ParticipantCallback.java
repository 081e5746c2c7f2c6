/*
 * Binds one participant to a one-argument callback so the pair can be used where a no-argument
 * action is expected. Kinds 0 to 7 all call callback with the AudioParticipantInfo itself. Any
 * other kind passes participant.getIdentity() instead, so the callback for that kind must accept
 * the identity value rather than the participant. Each invoke returns Unit.
 */
package live.vync.features.cylara.components.molecules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.models.AudioParticipantInfo;

public final class ParticipantCallback implements Function0 {
    /**
     * In the hand-raise rows, kinds 0, 1 and 2 wrap mute, promote and lower; all three pass the
     * whole participant.
     */
    public final int kind;
    public final Function1 callback;
    public final AudioParticipantInfo participant;

    /**
     * Arguments are stored as given with no checks, so a null callback fails only when invoke
     * runs.
     */
    public ParticipantCallback(final Function1 callback, final AudioParticipantInfo participant, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.participant = participant;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.callback.invoke(this.participant);
                return Unit.INSTANCE;
            }
            case 1: {
                this.callback.invoke(this.participant);
                return Unit.INSTANCE;
            }
            case 2: {
                this.callback.invoke(this.participant);
                return Unit.INSTANCE;
            }
            case 3: {
                this.callback.invoke(this.participant);
                return Unit.INSTANCE;
            }
            case 4: {
                this.callback.invoke(this.participant);
                return Unit.INSTANCE;
            }
            case 5: {
                this.callback.invoke(this.participant);
                return Unit.INSTANCE;
            }
            case 6: {
                this.callback.invoke(this.participant);
                return Unit.INSTANCE;
            }
            case 7: {
                this.callback.invoke(this.participant);
                return Unit.INSTANCE;
            }
            default: {
                this.callback.invoke(this.participant.getIdentity());
                return Unit.INSTANCE;
            }
        }
    }
}
