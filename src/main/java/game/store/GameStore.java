package game.store;

import app.core.TurnPhase;

import java.util.Collection;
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

import androidx.media3.muxer.a_2;

/**
 * Per-room game state: each writable field has a matching read-only field built from it with
 * FlowKt.asStateFlow. applySnapshot checks that it runs on the thread that built the store. updateSnapshot and
 * validateCardIndex make no such check.
 */
public final class GameStore {

    public static final WireCard DefaultCard = new WireCard(255, 4, 0);
    public final String roomId;
    public final Thread ownerThread;
    public final MutableStateFlow uiState;
    public final StateFlow uiStateFlow;
    public final MutableStateFlow errorState;
    public final StateFlow errorFlow;
    public final MutableStateFlow pendingState;
    public final MutableStateFlow snapshotState;
    public final StateFlow snapshotFlow;
    public final MutableStateFlow seatState;
    public final StateFlow seatFlow;
    public final MutableSharedFlow eventChannel;
    public final SharedFlow eventFlow;
    public final MutableStateFlow chatState;
    public final StateFlow chatFlow;
    public final MutableStateFlow messageState;
    public final StateFlow messageFlow;
    public final MutableStateFlow isLoading;
    public final StateFlow isLoadingFlow;
    public final MutableStateFlow isRefreshing;
    public final StateFlow isRefreshingFlow;
    public final MutableStateFlow versionState;
    public final StateFlow versionFlow;
    public final MutableStateFlow seqState;
    public final MutableStateFlow turnIndexState;
    public final StateFlow turnIndexFlow;
    public final LinkedHashSet pendingSeats;
    public long lastSeq;

    public GameStore(String roomId) {
        this.roomId = roomId;
        // Captured once at construction. The store must be created on the same thread that later
        // applies snapshots, or every applySnapshot call reaches the failure branch of
        // assertConfinedThread.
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
        Long zero = 0L;
        this.versionState = StateFlowKt.MutableStateFlow(zero);
        this.versionFlow = FlowKt.asStateFlow(this.versionState);
        this.seqState = StateFlowKt.MutableStateFlow(zero);
        this.turnIndexState = StateFlowKt.MutableStateFlow(0);
        this.turnIndexFlow = FlowKt.asStateFlow(this.turnIndexState);
        // Insertion-ordered, and emptied whenever a snapshot is accepted.
        this.pendingSeats = new LinkedHashSet();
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
     * A snapshot whose seq equals the stored version is accepted again, so replays re-apply. With
     * version 5, seq 5 applies and seq 4 is dropped.
     */
    public final void applySnapshot(GameSnapshotResponse response, int turnIndex) {
        this.assertConfinedThread();
        // Snapshots from a stale turn or with an older version are ignored.
        if (turnIndex == ((Number) this.turnIndexState.getValue()).intValue()) {
            long seq = response.seq;
            RedactedGameState state = response.state;
            if (seq >= ((Number) this.versionState.getValue()).longValue()) {
                String game = response.game;
                MutableStateFlow uiStateLocal = this.uiState;
                MutableStateFlow loadingState = this.isLoading;
                // A game name that fails the "cards" check clears loading and returns to idle
                // without storing the snapshot, version or seq. A null game is handled like a
                // cards game.
                if (game != null && !StringsKt.v(game, "cards")) {
                    Boolean notLoading = Boolean.FALSE;
                    loadingState.setValue(notLoading);
                    uiStateLocal.setValue(GameIdle.INSTANCE);
                    return;
                }
                // From here the snapshot, version and lastSeq all take this seq, and pending seats
                // and the message are cleared. All of this happens before the phase is inspected.
                this.snapshotState.setValue(state);
                Long seqBoxed = Long.valueOf(seq);
                this.versionState.setValue(seqBoxed);
                Boolean notLoading = Boolean.FALSE;
                loadingState.setValue(notLoading);
                this.lastSeq = seq;
                this.pendingSeats.clear();
                this.messageState.setValue(null);
                int phaseCode = state.phaseCode;
                // Find the phase with the snapshot's code; unknown codes map to UNKNOWN.
                Iterator iterator = TurnPhase.entries.iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (((TurnPhase) found).code != phaseCode);
                TurnPhase phase = (TurnPhase) found;
                TurnPhase phasePlayer = phase == null ? TurnPhase.UNKNOWN : phase;
                Object nextState;
                // Ordinals 0, 1 and 3 give playing and 2 gives waiting. Any other ordinal reaches
                // a_2.n() and returns with the UI state unchanged, though the snapshot and version
                // are already stored.
                switch (phasePlayer.ordinal()) {
                    case 0:
                    case 1:
                        nextState = GamePlaying.INSTANCE;
                        break;
                    case 2:
                        // A negative countdown means none is running.
                        int remaining = state.countdown;
                        // A countdown of 0 stays 0; only values below 0 become null.
                        nextState = new GameWaiting(remaining >= 0 ? Integer.valueOf(remaining) : null);
                        break;
                    case 3:
                        nextState = GamePlaying.INSTANCE;
                        break;
                    default:
                        a_2.n();
                        return;
                }
                uiStateLocal.setValue(nextState);
            }
        }
    }

    /**
     * Returns at once on the owner thread. Otherwise it passes a message naming both threads to
     * a_2.d.
     */
    public final void assertConfinedThread() {
        Thread current = Thread.currentThread();
        Thread owner = this.ownerThread;
        if (current == owner) {
            return;
        }
        a_2.d("GameStore must be confined to a single thread. Constructed on '"
                + owner.getName() + "', called from '" + current.getName()
                + "'. See GameStore.kt's concurrency contract on `confinedThread`.");
    }

    /**
     * Stores the function's result for the current snapshot. With no snapshot the function is not
     * called and the value stays null. The version is never changed here.
     */
    public final void updateSnapshot(Function1 function) {
        MutableStateFlow snapshot = this.snapshotState;
        RedactedGameState value = (RedactedGameState) snapshot.getValue();
        snapshot.setValue(value != null ? (RedactedGameState) function.invoke(value) : null);
    }

    // Returns the index if it points at a card of the current snapshot, else null.
    public final Integer validateCardIndex(int cardIndex) {
        RedactedGameState value = (RedactedGameState) this.snapshotState.getValue();
        // The upper bound is exclusive: with 5 cards, indices 0 to 4 pass and 5 gives null. Any
        // index gives null before the first snapshot.
        return (value == null || cardIndex < 0 || cardIndex >= ((Collection) value.cards).size()) ? null : Integer.valueOf(cardIndex);
    }

    private static final AudioPlaybackState Companion = new AudioPlaybackState();
}
