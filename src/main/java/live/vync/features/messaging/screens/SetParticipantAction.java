/*
 * Stores its captured Participant into the viewing-participant state. Both classId branches
 * perform the same write, so the id does not change the result.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.messaging.models.Participant;

public final class SetParticipantAction implements Function0 {
    public final int classId;
    public final Participant $this_apply;
    public final MutableState $viewingParticipant;

    public SetParticipantAction(Participant participant, MutableState viewingParticipant, int classId) {
        this.classId = classId;
        this.$this_apply = participant;
        this.$viewingParticipant = viewingParticipant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Participant participant = this.$this_apply;
        MutableState mutableState = this.$viewingParticipant;
        switch (this.classId) {
            case 0:
                // Each invoke writes the same instance captured at construction, so calling it
                // again leaves the state as the first call set it.
                mutableState.setValue(participant);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(participant);
                return Unit.INSTANCE;
        }
    }
}
