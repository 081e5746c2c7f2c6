/*
 * Keeps one ludo game's client state in Kotlin flows: each mutable holder is written inside the
 * store, and some are republished as read-only views that the getters return. All work is meant
 * for one thread. The constructing thread is recorded, checkThread throws when called from any
 * other thread, and applySnapshot runs that check first. applySnapshot merges a server snapshot:
 * it drops snapshots for another index or with an older sequence and rejects ones for another
 * game. Otherwise it stores the state and sequence and derives the GameStatus from the game phase.
 */
package app.ludo;

import timber.log.Timber;
import reporting.ErrorReporter;


import game.store.GameWaiting;
import game.store.GameIdle;
import game.store.GamePlaying;
import game.store.GameStatus;
import game.store.TurnDeadline;
import java.util.Map;
import kotlin.NoWhenBranchMatchedException;
import live.social.features.cylara.game.model.LobbyRoster;
import live.vync.features.cylara.game.ludo.model.LudoEvent;


import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import live.vync.features.cylara.game.ludo.model.LudoGameState;
import live.vync.features.cylara.game.ludo.model.LudoSnapshotResponse;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

public final class LudoStore {
    public final String tag;
    /**
     * Captured at construction, so the store must be built on the thread that will call it.
     */
    public final Thread ownerThread;
    /**
     * Starts as GameIdle; applySnapshot moves it to GamePlaying or GameWaiting, or back to
     * GameIdle on a snapshot for another game.
     */
    public final MutableStateFlow<GameStatus> stateHolder;
    public final StateFlow<GameStatus> stateFlow;
    public final MutableStateFlow<String> errorHolder;
    public final StateFlow<String> errorFlow;
    public final MutableStateFlow<Object> pendingHolder;
    public final MutableStateFlow<LudoGameState> snapshotHolder;
    public final StateFlow<LudoGameState> snapshotFlow;
    public final MutableStateFlow<Object> requestHolder;
    public final StateFlow<Object> requestFlow;
    public final MutableStateFlow<Map<Integer, Integer>> membersHolder;
    public final StateFlow<Map<Integer, Integer>> membersFlow;
    public final MutableStateFlow<String> messageHolder;
    public final StateFlow<String> messageFlow;
    /**
     * Zero replay and a 64-slot buffer: new collectors see no past events, and an emitter suspends
     * when 64 events are waiting on a slow collector.
     */
    public final MutableSharedFlow<LudoEvent> eventChannel;
    public final SharedFlow<LudoEvent> eventFlow;
    public final MutableStateFlow<Boolean> joinHolder;
    public final MutableStateFlow<Boolean> loadingHolder;
    public final StateFlow<Boolean> loadingFlow;
    public final MutableStateFlow<Boolean> readyHolder;
    public final StateFlow<Boolean> readyFlow;
    /**
     * Sequence of the last accepted snapshot; because it starts at 0, the first snapshot with a
     * non-negative sequence passes the age check.
     */
    public final MutableStateFlow<Long> versionHolder;
    public final StateFlow<Long> versionFlow;
    public final MutableStateFlow<Long> timestampHolder;
    /**
     * applySnapshot compares its index argument with this value, initially 0, and ignores
     * snapshots that do not match.
     */
    public final MutableStateFlow<Integer> seatIndexHolder;
    public final StateFlow<Integer> seatIndexFlow;
    public final MutableStateFlow<Integer> retryHolder;
    /** The running turn's deadline, from TURN_DEADLINE events; null when none runs. */
    public final MutableStateFlow<TurnDeadline> deadlineHolder = StateFlowKt.MutableStateFlow(null);
    /** The local user's seat in the lobby roster; null while not seated. */
    public final MutableStateFlow<Integer> seatHolder = StateFlowKt.MutableStateFlow(null);
    /** The lobby roster; null until the lobby bootstrap or a lobby event brings one. */
    public final MutableStateFlow<LobbyRoster> rosterHolder = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<Long> lobbySeqHolder = StateFlowKt.MutableStateFlow(0L);
    public final MutableStateFlow<Integer> invalidCountHolder = StateFlowKt.MutableStateFlow(0);
    public final MutableStateFlow<LudoEvent> lastEventHolder = StateFlowKt.MutableStateFlow(null);
    /** Raised while the lobby must be fetched from the server. */
    public final MutableStateFlow<Boolean> needsBootstrapHolder = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public LudoStore(String str) {
        this.tag = str;
        this.ownerThread = Thread.currentThread();
        this.stateHolder = StateFlowKt.MutableStateFlow(GameIdle.INSTANCE);
        this.stateFlow = FlowKt.asStateFlow(this.stateHolder);
        this.errorHolder = StateFlowKt.MutableStateFlow(null);
        this.errorFlow = FlowKt.asStateFlow(this.errorHolder);
        this.pendingHolder = StateFlowKt.MutableStateFlow(null);
        this.snapshotHolder = StateFlowKt.MutableStateFlow(null);
        this.snapshotFlow = FlowKt.asStateFlow(this.snapshotHolder);
        this.requestHolder = StateFlowKt.MutableStateFlow(null);
        this.requestFlow = FlowKt.asStateFlow(this.requestHolder);
        this.membersHolder = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
        this.membersFlow = FlowKt.asStateFlow(this.membersHolder);
        this.messageHolder = StateFlowKt.MutableStateFlow(null);
        this.messageFlow = FlowKt.asStateFlow(this.messageHolder);
        Integer zero = 0;
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.SUSPEND);
        this.eventFlow = FlowKt.asSharedFlow(this.eventChannel);
        this.joinHolder = StateFlowKt.MutableStateFlow(null);
        Boolean valueOf = Boolean.FALSE;
        this.loadingHolder = StateFlowKt.MutableStateFlow(valueOf);
        this.loadingFlow = FlowKt.asStateFlow(this.loadingHolder);
        this.readyHolder = StateFlowKt.MutableStateFlow(valueOf);
        this.readyFlow = FlowKt.asStateFlow(this.readyHolder);
        Long zeroLong = 0L;
        this.versionHolder = StateFlowKt.MutableStateFlow(zeroLong);
        this.versionFlow = FlowKt.asStateFlow(this.versionHolder);
        this.timestampHolder = StateFlowKt.MutableStateFlow(zeroLong);
        this.seatIndexHolder = StateFlowKt.MutableStateFlow(zero);
        this.seatIndexFlow = FlowKt.asStateFlow(this.seatIndexHolder);
        this.retryHolder = StateFlowKt.MutableStateFlow(zero);
    }

    /**
     * Merges a server snapshot. With seatIndexHolder at 0 and version 5, index 0 with seq 5 is
     * applied again because the test is >=, seq 4 is ignored, and index 1 is ignored whatever its
     * seq; an ignored snapshot changes nothing.
     */
    public final void applySnapshot(LudoSnapshotResponse ludoSnapshotResponse, int i) {
        // Runs before any read, so a call from another thread throws without touching state.
        checkThread();
        // Snapshots from another generation or with an older sequence number are ignored
        if (i == ((Number) this.seatIndexHolder.getValue()).intValue()) {
            long seq = ludoSnapshotResponse.getSeq();
            LudoGameState state = ludoSnapshotResponse.getState();
            if (seq >= ((Number) this.versionHolder.getValue()).longValue()) {
                String str = ludoSnapshotResponse.getGame();
                // A null game name counts as ludo and the match ignores case, so "Ludo" passes.
                // Any other name is reported, loading is cleared and the status is reset to
                // GameIdle, while the held snapshot and version stay as they were.
                if (str != null && !StringsKt.equals(str, "ludo", true)) {
                    Timber.tag("LudoStore");
                    ErrorReporter.report(str);
                    this.loadingHolder.setValue(Boolean.FALSE);
                    this.stateHolder.setValue(GameIdle.INSTANCE);
                    return;
                }
                // Snapshot and version are written before the phase is examined, so they are
                // stored even when the phase mapping below throws.
                this.snapshotHolder.setValue(state);
                Long version = ludoSnapshotResponse.getSeq();
                this.versionHolder.setValue(version);
                this.loadingHolder.setValue(Boolean.FALSE);
                // Every accepted snapshot clears the message flow.
                this.messageHolder.setValue(null);
                // The mapping depends on the declaration order of the phase enum; reordering its
                // constants changes which status each phase yields.
                int ordinal = state.getPhase().ordinal();
                GameStatus phaseState;
                // Ordinals 0, 1 and 3 all become GamePlaying, and 2 becomes GameWaiting. Any
                // other ordinal returns before the state holder changes, after the snapshot and
                // version are already stored.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        int winnerIndex = state.getWinner();
                        // A negative winnerIndex means no winner. For example, -1 gives
                        // GameWaiting(null) and 2 gives GameWaiting(2).
                        phaseState = new GameWaiting(winnerIndex >= 0 ? Integer.valueOf(winnerIndex) : null);
                    } else {
                        if (ordinal != 3) {
                            // This throw happens after the snapshot, version, loading flag and
                            // message were updated, so only the status is left unchanged.
                            throw new NoWhenBranchMatchedException();
                        }
                        phaseState = GamePlaying.INSTANCE;
                    }
                } else {
                    phaseState = GamePlaying.INSTANCE;
                }
                this.stateHolder.setValue(phaseState);
            }
        }
    }

    /**
     * Throws IllegalStateException naming both the owning and the calling thread; it returns
     * normally only on the thread that constructed the store.
     */
    public final void checkThread() {
        Thread currentThread = Thread.currentThread();
        Thread thread = this.ownerThread;
        if (currentThread != thread) {
            throw new IllegalStateException("LudoStore must be confined to a single thread. Constructed on '"
                    + thread.getName() + "', called from '" + currentThread.getName()
                    + "'. See GameStore.kt's concurrency contract on `confinedThread`.");
        }
    }

    /**
     * The getters return the read-only views, so callers can observe these values but not set
     * them.
     */
    public final StateFlow<Map<Integer, Integer>> getMembersFlow() {
        return this.membersFlow;
    }

    public final StateFlow<Object> getRequestFlow() {
        return this.requestFlow;
    }

    public final StateFlow<Boolean> getLoadingFlow() {
        return this.loadingFlow;
    }

    public final StateFlow<GameStatus> getStateFlow() {
        return this.stateFlow;
    }

    public final StateFlow<String> getErrorFlow() {
        return this.errorFlow;
    }

    public final StateFlow<LudoGameState> getSnapshotFlow() {
        return this.snapshotFlow;
    }

    public final StateFlow<String> getMessageFlow() {
        return this.messageFlow;
    }
}
