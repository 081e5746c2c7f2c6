/*
 * Menu-item click handler for a participant entry. It first writes false to menuState to close the
 * menu. It then reports the participant through onSelected, and kind decides which identifier is
 * sent.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.livestream.models.ParticipantInfo;

public final class ParticipantMenuAction implements Function0 {
    public final int kind;
    public final Function1 onSelected;
    public final ParticipantInfo participant;
    public final MutableState menuState;

    public ParticipantMenuAction(Function1 function1, ParticipantInfo participantInfo, MutableState mutableState, int i) {
        this.kind = i;
        this.onSelected = function1;
        this.participant = participantInfo;
        this.menuState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 sends getIdentity() and does nothing more if onSelected is null. Any other kind
        // sends getSid() and calls onSelected without a null check, so the callback must be set
        // for those kinds.
        switch (this.kind) {
            case 0:
                // The menu closes before the callback runs, so it stays hidden even if the
                // callback throws.
                this.menuState.setValue(Boolean.FALSE);
                Function1 function1 = this.onSelected;
                if (function1 != null) {
                    function1.invoke(this.participant.getIdentity());
                }
                return Unit.INSTANCE;
            default:
                this.menuState.setValue(Boolean.FALSE);
                String sid = this.participant.getSid();
                this.onSelected.invoke(sid);
                return Unit.INSTANCE;
        }
    }
}
