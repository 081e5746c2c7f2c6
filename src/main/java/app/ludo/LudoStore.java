package app.ludo;

import b0.StringFormatter;

import co.AppLogger;

import game.store.GameFinished;
import game.store.GameIdle;
import game.store.GamePlaying;

import jf.ErrorReporter;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import live.vync.features.cylara.game.ludo.model.LudoGameState;
import live.vync.features.cylara.game.ludo.model.LudoSnapshotResponse;

import sh.k2_2;
import sh.p1;
import sh.q1;
import sh.v1_2;
import sh.v_2;

/**
 * Keeps Ludo game state in holders, each paired with a flow that the getters expose. Methods that
 * call checkThread must run on the thread that built the store.
 */
public final class LudoStore {
    private static final LudoStoreCompanion Companion = new LudoStoreCompanion();
    public final String tag;
    public final Thread ownerThread;
    public final k2_2 stateHolder;
    public final q1 stateFlow;
    public final k2_2 errorHolder;
    public final q1 errorFlow;
    public final k2_2 pendingHolder;
    public final k2_2 snapshotHolder;
    public final q1 snapshotFlow;
    public final k2_2 requestHolder;
    public final q1 requestFlow;
    public final k2_2 membersHolder;
    public final q1 membersFlow;
    public final k2_2 messageHolder;
    public final q1 messageFlow;
    public final v1_2 eventChannel;
    public final p1 eventFlow;
    public final k2_2 joinHolder;
    public final k2_2 loadingHolder;
    public final q1 loadingFlow;
    public final k2_2 readyHolder;
    public final q1 readyFlow;
    public final k2_2 versionHolder;
    public final q1 versionFlow;
    public final k2_2 timestampHolder;
    public final k2_2 seatIndexHolder;
    public final q1 seatIndexFlow;
    public final k2_2 retryHolder;

    public LudoStore(String str) {
        this.tag = str;
        // Captured once. checkThread compares every later call against this thread.
        this.ownerThread = Thread.currentThread();
        this.stateHolder = v_2.c(GameIdle.INSTANCE);
        this.stateFlow = v_2.f(this.stateHolder);
        this.errorHolder = v_2.c(null);
        this.errorFlow = v_2.f(this.errorHolder);
        this.pendingHolder = v_2.c(null);
        this.snapshotHolder = v_2.c(null);
        this.snapshotFlow = v_2.f(this.snapshotHolder);
        this.requestHolder = v_2.c(null);
        this.requestFlow = v_2.f(this.requestHolder);
        this.membersHolder = v_2.c(MapsKt.emptyMap());
        this.membersFlow = v_2.f(this.membersHolder);
        this.messageHolder = v_2.c(null);
        this.messageFlow = v_2.f(this.messageHolder);
        Integer zero = 0;
        this.eventChannel = v_2.b(0, 64, null, 4);
        this.eventFlow = v_2.e(this.eventChannel);
        this.joinHolder = v_2.c(null);
        Boolean valueOf = Boolean.FALSE;
        this.loadingHolder = v_2.c(valueOf);
        this.loadingFlow = v_2.f(this.loadingHolder);
        this.readyHolder = v_2.c(valueOf);
        this.readyFlow = v_2.f(this.readyHolder);
        Long zeroLong = 0L;
        // Starts at 0, so the first snapshot with any seq of 0 or more is accepted.
        this.versionHolder = v_2.c(zeroLong);
        this.versionFlow = v_2.f(this.versionHolder);
        this.timestampHolder = v_2.c(zeroLong);
        // Starts at 0. applySnapshot ignores a snapshot unless its int argument equals this value.
        this.seatIndexHolder = v_2.c(zero);
        this.seatIndexFlow = v_2.f(this.seatIndexHolder);
        this.retryHolder = v_2.c(zero);
    }

    public final void applySnapshot(LudoSnapshotResponse ludoSnapshotResponse, int i) {
        // The thread check runs before any holder is read or written.
        checkThread();
        // Snapshots from another generation or with an older sequence number are ignored
        if (i == ((Number) this.seatIndexHolder.getValue()).intValue()) {
            long seq = ludoSnapshotResponse.seq;
            LudoGameState state = ludoSnapshotResponse.state;
            // An equal seq is still applied, so a repeated snapshot writes the same values again.
            if (seq >= ((Number) this.versionHolder.getValue()).longValue()) {
                String str = ludoSnapshotResponse.game;
                // A null game name passes. A non-null name that fails the "ludo" check is
                // reported. It clears loading and returns to idle, leaving the snapshot and
                // version untouched.
                if (str != null && !StringsKt.v(str, "ludo")) {
                    AppLogger.logger.tag("LudoStore");
                    ErrorReporter.report(str);
                    this.loadingHolder.g(null, Boolean.FALSE);
                    this.stateHolder.g(null, GameIdle.INSTANCE);
                    return;
                }
                this.snapshotHolder.setValue(state);
                Long version = ludoSnapshotResponse.seq;
                this.versionHolder.g(null, version);
                this.loadingHolder.g(null, Boolean.FALSE);
                // Every accepted snapshot clears the message.
                this.messageHolder.setValue(null);
                int ordinal = state.getPhase().ordinal();
                Object phaseState;
                // Ordinals 0, 1 and 3 all become GamePlaying, and 2 becomes GameFinished. Any
                // other ordinal returns before the state holder changes, after the snapshot and
                // version are already stored.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        int winnerIndex = state.winnerIndex;
                        // A negative winnerIndex means no winner. For example, -1 gives
                        // GameFinished(null) and 2 gives GameFinished(2).
                        phaseState = new GameFinished(winnerIndex >= 0 ? Integer.valueOf(winnerIndex) : null);
                    } else {
                        if (ordinal != 3) {
                            androidx.media3.muxer.a_2.n();
                            return;
                        }
                        phaseState = GamePlaying.INSTANCE;
                    }
                } else {
                    phaseState = GamePlaying.INSTANCE;
                }
                this.stateHolder.g(null, phaseState);
            }
        }
    }

    public final void checkThread() {
        Thread currentThread = Thread.currentThread();
        Thread thread = this.ownerThread;
        // On a mismatch, the failure message names both the constructing thread and the calling
        // thread.
        if (currentThread != thread) {
            androidx.media3.muxer.a_2.d(StringFormatter.concat("LudoStore must be confined to a single thread. Constructed on '",
                    thread.getName(), "', called from '", currentThread.getName(),
                    "'. See GameStore.kt's concurrency contract on `confinedThread`."));
        }
    }

    public final q1 getMembersFlow() {
        return this.membersFlow;
    }

    public final q1 getRequestFlow() {
        return this.requestFlow;
    }

    public final q1 getLoadingFlow() {
        return this.loadingFlow;
    }

    public final q1 getStateFlow() {
        return this.stateFlow;
    }

    public final q1 getErrorFlow() {
        return this.errorFlow;
    }

    public final q1 getSnapshotFlow() {
        return this.snapshotFlow;
    }

    public final q1 getMessageFlow() {
        return this.messageFlow;
    }
}
