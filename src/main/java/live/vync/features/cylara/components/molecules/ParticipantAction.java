/*
 * Pairs a HistoryState with the Function0 to run for it, storing both exactly as given with no
 * null checks.
 */
package live.vync.features.cylara.components.molecules;

import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.people.HistoryState;

public final class ParticipantAction {
    public final HistoryState participant;
    public final Function0 onAction;

    public ParticipantAction(HistoryState participant, Function0 onAction) {
        this.participant = participant;
        this.onAction = onAction;
    }
}
