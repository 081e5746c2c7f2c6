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

import sh.k2_2;
import sh.p1;
import sh.q1;
import sh.v1_2;
import sh.v_2;

import androidx.media3.muxer.a_2;
import b0.d_2;

/**
 * Per-room game state: each writable field has a matching read-only field built from it with
 * v_2.f. applySnapshot checks that it runs on the thread that built the store. updateSnapshot and
 * validateCardIndex make no such check.
 */
public final class GameStore {

    public static final WireCard DefaultCard = new WireCard(255, 4, 0);
    public final String roomId;
    public final Thread ownerThread;
    public final k2_2 uiState;
    public final q1 uiStateFlow;
    public final k2_2 errorState;
    public final q1 errorFlow;
    public final k2_2 pendingState;
    public final k2_2 snapshotState;
    public final q1 snapshotFlow;
    public final k2_2 seatState;
    public final q1 seatFlow;
    public final v1_2 eventChannel;
    public final p1 eventFlow;
    public final k2_2 chatState;
    public final q1 chatFlow;
    public final k2_2 messageState;
    public final q1 messageFlow;
    public final k2_2 isLoading;
    public final q1 isLoadingFlow;
    public final k2_2 isRefreshing;
    public final q1 isRefreshingFlow;
    public final k2_2 versionState;
    public final q1 versionFlow;
    public final k2_2 seqState;
    public final k2_2 turnIndexState;
    public final q1 turnIndexFlow;
    public final LinkedHashSet pendingSeats;
    public long lastSeq;

    public GameStore(String roomId) {
        this.roomId = roomId;
        // Captured once at construction. The store must be created on the same thread that later
        // applies snapshots, or every applySnapshot call reaches the failure branch of
        // assertConfinedThread.
        this.ownerThread = Thread.currentThread();
        this.uiState = v_2.c(GameIdle.INSTANCE);
        this.uiStateFlow = v_2.f(this.uiState);
        this.errorState = v_2.c(null);
        this.errorFlow = v_2.f(this.errorState);
        this.pendingState = v_2.c(null);
        this.snapshotState = v_2.c(null);
        this.snapshotFlow = v_2.f(this.snapshotState);
        this.seatState = v_2.c(null);
        this.seatFlow = v_2.f(this.seatState);
        this.eventChannel = v_2.b(0, 64, null, 4);
        this.eventFlow = v_2.e(this.eventChannel);
        this.chatState = v_2.c(null);
        this.chatFlow = v_2.f(this.chatState);
        this.messageState = v_2.c(null);
        this.messageFlow = v_2.f(this.messageState);
        Boolean falseValue = Boolean.FALSE;
        this.isLoading = v_2.c(falseValue);
        this.isLoadingFlow = v_2.f(this.isLoading);
        this.isRefreshing = v_2.c(falseValue);
        this.isRefreshingFlow = v_2.f(this.isRefreshing);
        Long zero = 0L;
        this.versionState = v_2.c(zero);
        this.versionFlow = v_2.f(this.versionState);
        this.seqState = v_2.c(zero);
        this.turnIndexState = v_2.c(0);
        this.turnIndexFlow = v_2.f(this.turnIndexState);
        // Insertion-ordered, and emptied whenever a snapshot is accepted.
        this.pendingSeats = new LinkedHashSet();
    }

    public final q1 getVersionFlow() {
        return this.versionFlow;
    }

    public final q1 getChatFlow() {
        return this.chatFlow;
    }

    public final q1 getSeatFlow() {
        return this.seatFlow;
    }

    public final q1 getUiStateFlow() {
        return this.uiStateFlow;
    }

    public final q1 getSnapshotFlow() {
        return this.snapshotFlow;
    }

    public final q1 getMessageFlow() {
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
                k2_2 uiStateLocal = this.uiState;
                k2_2 loadingState = this.isLoading;
                // A game name that fails the "cards" check clears loading and returns to idle
                // without storing the snapshot, version or seq. A null game is handled like a
                // cards game.
                if (game != null && !StringsKt.v(game, "cards")) {
                    Boolean notLoading = Boolean.FALSE;
                    loadingState.g(null, notLoading);
                    uiStateLocal.g(null, GameIdle.INSTANCE);
                    return;
                }
                // From here the snapshot, version and lastSeq all take this seq, and pending seats
                // and the message are cleared. All of this happens before the phase is inspected.
                this.snapshotState.setValue(state);
                Long seqBoxed = Long.valueOf(seq);
                this.versionState.g(null, seqBoxed);
                Boolean notLoading = Boolean.FALSE;
                loadingState.g(null, notLoading);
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
                uiStateLocal.g(null, nextState);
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
        a_2.d(d_2.c("GameStore must be confined to a single thread. Constructed on '",
                owner.getName(), "', called from '", current.getName(),
                "'. See GameStore.kt's concurrency contract on `confinedThread`."));
    }

    /**
     * Stores the function's result for the current snapshot. With no snapshot the function is not
     * called and the value stays null. The version is never changed here.
     */
    public final void updateSnapshot(Function1 function) {
        k2_2 snapshot = this.snapshotState;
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
