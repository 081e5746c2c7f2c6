/*
 * Holds the list, loading, error and refreshing state for battle hosts as mutable flows, each
 * exposed to readers as a read-only StateFlow. fetch sets loading and clears error synchronously.
 * It then launches a coroutine in the given scope that hands this instance, the page and the
 * refresh flag to fetchSelf.
 */
package live.vync.features.livestream.battle.ui;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Paged list state for battle hosts, loaded through the given fetcher.
 */
public final class BattleHostsListState {

    public final CoroutineScope scope;
    public final MutableStateFlow hostsState;
    public final MutableStateFlow loadingState;
    public final MutableStateFlow errorState;
    public final MutableStateFlow refreshState;
    public final Function2 fetcher;
    public Job fetchJob;
    public Integer pendingCount;

    public final StateFlow hosts;
    public final StateFlow loading;
    public final StateFlow error;
    public final StateFlow refreshing;

    public BattleHostsListState(CoroutineScope scope, Function2 fetcher) {
        this.scope = scope;
        this.fetcher = fetcher;
        // Starts as an empty list with all three flags false; one Boolean.FALSE is shared by the
        // three flows, since it is immutable.
        hostsState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        hosts = FlowKt.asStateFlow(hostsState);
        Boolean initial = Boolean.FALSE;
        loadingState = StateFlowKt.MutableStateFlow(initial);
        loading = FlowKt.asStateFlow(loadingState);
        errorState = StateFlowKt.MutableStateFlow(initial);
        error = FlowKt.asStateFlow(errorState);
        refreshState = StateFlowKt.MutableStateFlow(initial);
        refreshing = FlowKt.asStateFlow(refreshState);
    }

    public final void fetch(int page, boolean refresh) {
        loadingState.getClass();
        loadingState.setValue(Boolean.TRUE);
        errorState.getClass();
        errorState.setValue(Boolean.FALSE);
        // The job is launched LAZY and started on the next line, so fetchJob is assigned before
        // the coroutine body can run. Each call replaces the reference with the newest job.
        fetchJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY,
                (jobScope, continuation) -> FetchSelfKt.fetchSelf(jobScope, this, page, refresh, continuation));
        fetchJob.start();
    }
}
