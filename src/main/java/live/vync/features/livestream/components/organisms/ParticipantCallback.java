/*
 * Applies one invoke argument to the stored PanelSession, and classId decides how. Case 0 takes a
 * Boolean and sets whether cohosts can kick, doing nothing when the session is null. Every other
 * classId takes an AudioParticipantInfo and moves that participant to the audience, but only when
 * it has a participant id.
 */
package live.vync.features.livestream.components.organisms;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.livestream.panel.PanelSession;

public final class ParticipantCallback implements Function1 {
    public final int classId;
    /**
     * Holds the PanelSession both branches act on. Case 0 allows it to be null; the default branch
     * uses it without a null check.
     */
    public final PanelSession $onCanKickCohostsChanged;

    public ParticipantCallback(PanelSession obj, int i) {
        this.classId = i;
        this.$onCanKickCohostsChanged = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // Unboxing a null argument throws NullPointerException before the session is
                // looked at.
                boolean booleanValue = (Boolean) obj;
                PanelSession panelSession = this.$onCanKickCohostsChanged;
                if (panelSession != null) {
                    panelSession.setCohostsCanKick(booleanValue);
                }
                return Unit.INSTANCE;
            default:
                String participantId = ((AudioParticipantInfo) obj).getParticipantId();
                // A participant with no id is skipped, and the call still returns Unit.
                if (participantId != null) {
                    this.$onCanKickCohostsChanged.moveToAudience(participantId);
                }
                return Unit.INSTANCE;
        }
    }
}
