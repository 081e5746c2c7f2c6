package live.vync.features.cylara.people;

import live.vync.features.cylara.repository.CylaRaRepository;

import app.chat.support.h0_2;
import app.chat.support.l0_2;

import sh.k2_2;
import sh.q1;
import sh.v_2;

/**
 * Holds one room's history state and starts loads on the given scope.
 */
public final class PeopleViewModel {

    /**
     * Reuses CylaRaRepository's stability value rather than defining its own.
     */
    public static final int $stable = CylaRaRepository.$stable;

    public final String cylaRaId;
    public final CylaRaRepository cylaRaRepository;
    public final h0_2 scope;

    public final k2_2 mutableState;
    public final q1 uiState;

    public PeopleViewModel(String cylaRaId,
                           CylaRaRepository cylaRaRepository,
                           h0_2 scope) {
        this.cylaRaId = cylaRaId;
        this.cylaRaRepository = cylaRaRepository;
        this.scope = scope;
        this.mutableState = v_2.c(new HistoryState());
        this.uiState = v_2.f(mutableState);
    }

    // Marks the state as loading, then loads the history from the current cursor.
    public final void refreshHistory() {
        // The cursor is read before the loading copy replaces the state, so the load starts from
        // the cursor held when this refresh began.
        String cursor = ((HistoryState) mutableState.getValue()).cursor;
        HistoryState current = (HistoryState) mutableState.getValue();
        HistoryState withLoading = HistoryState.withLoading(current, true);
        mutableState.g(null, withLoading);

        RoomHistoryLoader$load$1 block = new RoomHistoryLoader$load$1(this, cursor, null);
        l0_2.o(scope, null, null, block, 3);
    }
}
