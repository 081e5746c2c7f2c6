/*
 * Reacts to a value from the UI by updating a view model, in one of two ways chosen by classId.
 * Branch 0 takes a SearchTab, stores it as the view model's selected tab, and launches a coroutine
 * in the captured scope with the pager state and the tab. Any other value sends the query string,
 * the Boolean argument and a search scope to FeedViewModel.loadSearchFeed. The two Object fields
 * are cast per branch, so what the constructor receives must match classId.
 */
package live.vync.features.search.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.pager.PagerState;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import live.vync.features.home.viewmodel.FeedViewModel;
import live.vync.features.profile.search.PostSearchScope;
import live.vync.features.search.viewmodel.SearchTab;
import live.vync.features.search.viewmodel.SearchViewModel;

public final class SearchStateCollector implements Function1 {
    public final int classId;
    public final ViewModel viewModel;
    public final Object scopeOrQuery;
    public final Object pagerStateOrSearchScope;

    public SearchStateCollector(ViewModel viewModel, Object obj, Object obj2, int i) {
        this.classId = i;
        this.viewModel = viewModel;
        this.scopeOrQuery = obj;
        this.pagerStateOrSearchScope = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                SearchViewModel searchViewModel = (SearchViewModel) this.viewModel;
                CoroutineScope coroutineScope = (CoroutineScope) this.scopeOrQuery;
                PagerState pagerState = (PagerState) this.pagerStateOrSearchScope;
                SearchTab it = (SearchTab) obj;
                // The selected tab is stored on the view model first. Then the block holding
                // pagerState and the tab is handed to BuildersKt.launch.
                searchViewModel.selectedTab.setValue(it);
                // EmptyCoroutineContext adds nothing to the scope's own context, and
                // CoroutineStart.DEFAULT schedules the block at once. launch does not wait for the
                // block, so invoke returns without waiting for the pager work.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchGlobalScreenKt$SearchGlobalScreen$4$3$1$1(pagerState, it, null));
                return Unit.INSTANCE;
            default:
                FeedViewModel feedViewModel = (FeedViewModel) this.viewModel;
                String str = (String) this.scopeOrQuery;
                PostSearchScope postSearchScope = (PostSearchScope) this.pagerStateOrSearchScope;
                // The argument is cast to Boolean and passed boxed without unboxing, so a null
                // value reaches loadSearchFeed as null rather than throwing here.
                feedViewModel.loadSearchFeed(str, (Boolean) obj, postSearchScope);
                return Unit.INSTANCE;
        }
    }
}
