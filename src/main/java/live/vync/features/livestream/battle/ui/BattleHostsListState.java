package live.vync.features.livestream.battle.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import app.chat.support.h0_2;
import app.chat.support.j0_2;
import app.chat.support.l0_2;
import app.chat.support.p2_2;

import sh.k2_2;
import sh.q1;
import sh.v_2;

/**
 * Paged list state for battle hosts, loaded through the given fetcher.
 */
public final class BattleHostsListState {

    public final h0_2 scope;
    public final k2_2 hostsState;
    public final k2_2 loadingState;
    public final k2_2 errorState;
    public final k2_2 refreshState;
    public final Function2 fetcher;
    public p2_2 fetchJob;
    public Integer pendingCount;

    public final q1 hosts;
    public final q1 loading;
    public final q1 error;
    public final q1 refreshing;

    public BattleHostsListState(h0_2 scope, Function2 fetcher) {
        this.scope = scope;
        this.fetcher = fetcher;
        hostsState = v_2.c(CollectionsKt.emptyList());
        hosts = v_2.f(hostsState);
        Boolean initial = Boolean.FALSE;
        loadingState = v_2.c(initial);
        loading = v_2.f(loadingState);
        errorState = v_2.c(initial);
        error = v_2.f(errorState);
        refreshState = v_2.c(initial);
        refreshing = v_2.f(refreshState);
    }

    public final void fetch(int page, boolean refresh) {
        loadingState.getClass();
        // Loading is set and error cleared before the job exists, so observers see the loading
        // state, not an old error, while this fetch runs.
        loadingState.g(null, Boolean.TRUE);
        errorState.getClass();
        errorState.g(null, Boolean.FALSE);
        // Created LAZY and started on the next line, so fetchJob is assigned before the body can
        // run. Each call replaces the field.
        fetchJob = l0_2.o(scope, null, j0_2.LAZY, new BattleHostsListState$fetch$self$1(this, page, refresh, null), 1);
        fetchJob.start();
    }
}
