/*
 * Turns a selected audio participant into a repository action block and passes it to onAction.
 * Kind 0, kind 1 and any other kind each build a different block, and every block takes the
 * repository and the participant id.
 */
package live.vync.features.livestream.components.organisms;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.cylara.repository.CylaRaRepository;

public final class ParticipantSelectionHandler implements Function1 {

    public final int kind;

    public final Function1 onAction;

    public final CylaRaRepository repository;

    public ParticipantSelectionHandler(Function1 onAction, CylaRaRepository repository, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast comes before the switch, so every kind needs an AudioParticipantInfo argument.
        AudioParticipantInfo audioParticipantInfo = (AudioParticipantInfo) obj;
        switch (this.kind) {
            case 0:
                String participantId2 = audioParticipantInfo.getParticipantId();
                // Participants without an id are skipped, and onAction is not called at all.
                if (participantId2 != null) {
                    // The block is built with a null continuation and only handed over here; it
                    // runs when and if onAction starts it.
                    this.onAction.invoke(new LivestreamScreenSheetsKt$LivestreamPanelSheets$3$1$1$1(this.repository, participantId2, null));
                }
                return Unit.INSTANCE;
            case 1:
                String participantId3 = audioParticipantInfo.getParticipantId();
                if (participantId3 != null) {
                    this.onAction.invoke(new LivestreamScreenSheetsKt$LivestreamPanelSheets$5$1$1$1(this.repository, participantId3, null));
                }
                return Unit.INSTANCE;
            default:
                String participantId4 = audioParticipantInfo.getParticipantId();
                if (participantId4 != null) {
                    this.onAction.invoke(new LivestreamScreenSheetsKt$LivestreamPanelSheets$6$1$1$1(this.repository, participantId4, null));
                }
                return Unit.INSTANCE;
        }
    }
}
