/*
 * Holds the people screen's history state in a MutableStateFlow that starts with a fresh
 * HistoryState, and exposes it to observers as the read-only uiState. refreshHistory is the only
 * method that writes to the state. It sets the loading flag, then launches a coroutine in the
 * caller's scope with this view model and the cursor it captured.
 */
package live.vync.features.cylara.people;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import live.vync.features.cylara.repository.CylaRaRepository;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;

public final class PeopleViewModel {

    /**
     * Reuses CylaRaRepository's stability value rather than defining its own.
     */
    public static final int $stable = CylaRaRepository.$stable;

    public final String cylaRaId;
    public final CylaRaRepository cylaRaRepository;
    public final CoroutineScope scope;

    /**
     * This is the writable source of the state. Nothing outside this class is meant to reach it
     * except through uiState.
     */
    public final MutableStateFlow mutableState;
    /**
     * This read-only view wraps the same flow, so every setValue on mutableState reaches
     * collectors of uiState.
     */
    public final StateFlow uiState;

    public PeopleViewModel(String cylaRaId,
                           CylaRaRepository cylaRaRepository,
                           CoroutineScope scope) {
        this.cylaRaId = cylaRaId;
        this.cylaRaRepository = cylaRaRepository;
        this.scope = scope;
        this.mutableState = StateFlowKt.MutableStateFlow(new HistoryState());
        this.uiState = FlowKt.asStateFlow(mutableState);
    }

    // Marks the state as loading, then loads the history from the current cursor.
    public final void refreshHistory() {
        // The cursor is read before the loading flag is written. The coroutine therefore gets the
        // cursor as it stood when refresh was called.
        String cursor = ((HistoryState) mutableState.getValue()).cursor;
        HistoryState current = (HistoryState) mutableState.getValue();
        HistoryState withLoading = current.withLoading(true);
        // Loading is published before launch, so observers can see it before the coroutine starts
        // running.
        mutableState.setValue(withLoading);

        RoomHistoryLoader$load$1 block = new RoomHistoryLoader$load$1(this, cursor, null);
        // The coroutine runs in the injected scope with the default start, so cancelling that
        // scope also cancels the load.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
