/*
 * Holds one room's game state as Kotlin flows that observers collect, while applySnapshot, the
 * main writer, updates them. A snapshot response is taken only if its turn index equals
 * turnIndexState and its seq is not below versionState. It then replaces the stored state, raises
 * the version, turns loading off, clears pending seats and the turn deadline, and sets the UI
 * status from the state's phase code. updateSnapshot rewrites the held state through a caller
 * function, and validateCardIndex checks an index against that state's seat list. lastSeq and
 * pendingSeats are plain fields, so changes to them notify no observer.
 */
package game.store;

import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import live.social.features.cylara.game.model.GameSnapshotResponse;
import live.social.features.cylara.game.model.RedactedGameState;
import live.social.features.cylara.game.model.WireCard;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import app.core.TurnPhase;
import live.social.features.cylara.game.model.LobbyRoster;
import live.social.features.cylara.game.model.LobbyStanding;
import live.social.features.cylara.game.model.GameEvent;

/**
 * Per-room game state: each writable field has a matching read-only field built from it with
 * FlowKt.asStateFlow. applySnapshot checks that it runs on the thread that built the store. updateSnapshot and
 * validateCardIndex make no such check.
 */
public final class GameStore {

    public static final WireCard DefaultCard = new WireCard(255, 4, 0);
    public final String roomId;
    /**
     * Captured once in the constructor; assertConfinedThread compares the calling thread against
     * it.
     */
    public final Thread ownerThread;
    /**
     * Starts as GameIdle; applySnapshot moves it to GameIdle, GamePlaying or GameWaiting.
     */
    public final MutableStateFlow<GameStatus> uiState;
    public final StateFlow<GameStatus> uiStateFlow;
    public final MutableStateFlow<LobbyRoster> errorState;
    public final StateFlow<LobbyRoster> errorFlow;
    public final MutableStateFlow<LobbyStanding> pendingState;
    public final MutableStateFlow<RedactedGameState> snapshotState;
    public final StateFlow<RedactedGameState> snapshotFlow;
    public final MutableStateFlow<Integer> seatState;
    public final StateFlow<Integer> seatFlow;
    public final MutableSharedFlow<GameEvent> eventChannel;
    public final SharedFlow<GameEvent> eventFlow;
    public final MutableStateFlow<GameEvent> chatState;
    public final StateFlow<GameEvent> chatFlow;
    /**
     * Holds a TurnDeadline; it is reset to null whenever applySnapshot accepts a snapshot.
     */
    public final MutableStateFlow<TurnDeadline> messageState;
    public final StateFlow<TurnDeadline> messageFlow;
    public final MutableStateFlow<Boolean> isLoading;
    public final StateFlow<Boolean> isLoadingFlow;
    public final MutableStateFlow<Boolean> isRefreshing;
    public final StateFlow<Boolean> isRefreshingFlow;
    /**
     * Seq of the last accepted snapshot. It starts at 0, so the first snapshot passes the version
     * check for any seq of 0 or more.
     */
    public final MutableStateFlow<Long> versionState;
    public final StateFlow<Long> versionFlow;
    public final MutableStateFlow<Long> seqState;
    /**
     * Starts at 0; applySnapshot drops any call whose turnIndex differs from it.
     */
    public final MutableStateFlow<Integer> turnIndexState;
    public final StateFlow<Integer> turnIndexFlow;
    /**
     * Insertion-ordered set of Long values, emptied each time a snapshot is accepted.
     */
    public final LinkedHashSet<Long> pendingSeats;
    /**
     * Plain copy of the accepted seq, written alongside versionState but not observable as a flow.
     */
    public long lastSeq;

    public GameStore(String roomId) {
        this.roomId = roomId;
        // Records the building thread; applySnapshot must later be called from this same thread.
        this.ownerThread = Thread.currentThread();
        this.uiState = StateFlowKt.MutableStateFlow(GameIdle.INSTANCE);
        this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
        this.errorState = StateFlowKt.MutableStateFlow(null);
        this.errorFlow = FlowKt.asStateFlow(this.errorState);
        this.pendingState = StateFlowKt.MutableStateFlow(null);
        this.snapshotState = StateFlowKt.MutableStateFlow(null);
        this.snapshotFlow = FlowKt.asStateFlow(this.snapshotState);
        this.seatState = StateFlowKt.MutableStateFlow(null);
        this.seatFlow = FlowKt.asStateFlow(this.seatState);
        // No replay and a 64-event buffer with SUSPEND: late subscribers miss earlier events, and
        // emit suspends once 64 events are waiting for a slow subscriber.
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.SUSPEND);
        this.eventFlow = FlowKt.asSharedFlow(this.eventChannel);
        this.chatState = StateFlowKt.MutableStateFlow(null);
        this.chatFlow = FlowKt.asStateFlow(this.chatState);
        this.messageState = StateFlowKt.MutableStateFlow(null);
        this.messageFlow = FlowKt.asStateFlow(this.messageState);
        Boolean falseValue = Boolean.FALSE;
        this.isLoading = StateFlowKt.MutableStateFlow(falseValue);
        this.isLoadingFlow = FlowKt.asStateFlow(this.isLoading);
        this.isRefreshing = StateFlowKt.MutableStateFlow(falseValue);
        this.isRefreshingFlow = FlowKt.asStateFlow(this.isRefreshing);
        // One boxed zero seeds both versionState and seqState.
        Long zero = 0L;
        this.versionState = StateFlowKt.MutableStateFlow(zero);
        this.versionFlow = FlowKt.asStateFlow(this.versionState);
        this.seqState = StateFlowKt.MutableStateFlow(zero);
        this.turnIndexState = StateFlowKt.MutableStateFlow(Integer.valueOf(0));
        this.turnIndexFlow = FlowKt.asStateFlow(this.turnIndexState);
        this.pendingSeats = new LinkedHashSet<>();
    }

    public final StateFlow getVersionFlow() {
        return this.versionFlow;
    }

    public final StateFlow getChatFlow() {
        return this.chatFlow;
    }

    public final StateFlow getSeatFlow() {
        return this.seatFlow;
    }

    public final StateFlow getUiStateFlow() {
        return this.uiStateFlow;
    }

    public final StateFlow getSnapshotFlow() {
        return this.snapshotFlow;
    }

    public final StateFlow getMessageFlow() {
        return this.messageFlow;
    }

    /**
     * Example with turnIndexState 2 and versionState 10: (turnIndex 2, seq 10) is applied because
     * an equal seq passes. Calls with (2, 9) or (1, 12) change nothing at all, not even isLoading.
     */
    public final void applySnapshot(GameSnapshotResponse response, int turnIndex) {
        this.assertConfinedThread();
        // Snapshots from a stale turn or with an older version are ignored.
        if (turnIndex == ((Number) this.turnIndexState.getValue()).intValue()) {
            long seq = response.getSeq();
            RedactedGameState state = response.getState();
            if (seq >= ((Number) this.versionState.getValue()).longValue()) {
                String game = response.getGame();
                MutableStateFlow<GameStatus> uiStateLocal = this.uiState;
                MutableStateFlow<Boolean> loadingState = this.isLoading;
                // The game name is compared ignoring case, so Cards passes, and a null name also
                // passes. Any other name turns loading off and resets to GameIdle without storing
                // the state or the version.
                if (game != null && !StringsKt.equals(game, "cards", true)) {
                    Boolean notLoading = Boolean.FALSE;
                    loadingState.setValue(notLoading);
                    uiStateLocal.setValue(GameIdle.INSTANCE);
                    return;
                }
                this.snapshotState.setValue(state);
                Long seqBoxed = Long.valueOf(seq);
                this.versionState.setValue(seqBoxed);
                Boolean notLoading = Boolean.FALSE;
                loadingState.setValue(notLoading);
                this.lastSeq = seq;
                // Accepting a new snapshot discards the pending seats and the deadline held in
                // messageState.
                this.pendingSeats.clear();
                this.messageState.setValue(null);
                int phaseCode = state.getPhaseRaw();
                // Find the phase with the snapshot's code; unknown codes map to UNKNOWN.
                Iterator<TurnPhase> iterator = TurnPhase.getEntries().iterator();
                TurnPhase found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (found.code != phaseCode);
                TurnPhase phasePlayer = found == null ? TurnPhase.UNKNOWN : found;
                GameStatus nextState;
                // Ordinals 0, 1 and 3 give playing and 2 gives waiting. Any other ordinal returns
                // with the UI state unchanged, though the snapshot and version are already stored.
                switch (phasePlayer.ordinal()) {
                    case 0:
                    case 1:
                        nextState = GamePlaying.INSTANCE;
                        break;
                    case 2:
                        // The match is over: a negative winner means none, so only values below 0
                        // become null.
                        int winner = state.getWinner();
                        // Example: winner 1 gives GameWaiting(1), winner 0 gives GameWaiting(0),
                        // and winner -1 gives GameWaiting(null).
                        nextState = new GameWaiting(winner >= 0 ? Integer.valueOf(winner) : null);
                        break;
                    case 3:
                        nextState = GamePlaying.INSTANCE;
                        break;
                    default:
                        return;
                }
                // A StateFlow ignores a value equal to its current one, so going from playing to
                // playing emits nothing to collectors.
                uiStateLocal.setValue(nextState);
            }
        }
    }

    /**
     * Returns at once on the owner thread. Otherwise it throws with a message naming both
     * threads.
     */
    public final void assertConfinedThread() {
        Thread current = Thread.currentThread();
        Thread owner = this.ownerThread;
        // Identity check: a different Thread object fails even if it has the same name.
        if (current == owner) {
            return;
        }
        throw new IllegalStateException("GameStore must be confined to a single thread. Constructed on '"
                + owner.getName() + "', called from '" + current.getName()
                + "'. See GameStore.kt's concurrency contract on `confinedThread`.");
    }

    /**
     * Applies function to the current snapshot and stores the result; when no snapshot is held,
     * function is not called and null is written back.
     */
    public final void updateSnapshot(Function1<RedactedGameState, RedactedGameState> function) {
        MutableStateFlow<RedactedGameState> snapshot = this.snapshotState;
        RedactedGameState value = snapshot.getValue();
        snapshot.setValue(value != null ? function.invoke(value) : null);
    }

    // Returns the index if it points at a card of the current snapshot, else null.
    public final Integer validateCardIndex(int cardIndex) {
        RedactedGameState value = this.snapshotState.getValue();
        // Bounds come from the snapshot's seat list: with 4 seats, indexes 0 to 3 are returned and
        // -1 or 4 give null, as does any index when no snapshot is held.
        return (value == null || cardIndex < 0 || cardIndex >= value.getSeats().size()) ? null : Integer.valueOf(cardIndex);
    }

}
