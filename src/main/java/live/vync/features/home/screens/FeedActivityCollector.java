/*
 * Flow collectors bound to a FeedActivityViewModel. Kind 0 receives a tab index, resolves it
 * through FeedSortUtils.fromIndex and, if a tab comes back, asks the view model to load it; other
 * kinds receive a String and write it as the third copy argument of the FeedActivityState held in
 * the view model's MutableStateFlow.
 */
package live.vync.features.home.screens;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import live.vync.features.home.viewmodel.ActivityTab;
import live.vync.features.home.viewmodel.FeedActivityState;
import live.vync.features.home.viewmodel.FeedActivityViewModel;
import live.vync.features.home.viewmodel.FeedSortUtils;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FeedActivityCollector implements FlowCollector {
    public final int kind;
    public final FeedActivityViewModel viewModel;

    public FeedActivityCollector(FeedActivityViewModel feedActivityViewModel, int i) {
        this.kind = i;
        this.viewModel = feedActivityViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                int intValue = ((Number) obj).intValue();
                ActivityTab.Companion.getClass();
                ActivityTab fromIndex = FeedSortUtils.fromIndex(intValue);
                // When fromIndex yields null the emitted index is ignored and nothing loads.
                if (fromIndex != null) {
                    FeedActivityViewModel feedActivityViewModel = this.viewModel;
                    // Only loads a tab that has not been loaded yet
                    if (!((FeedActivityState) feedActivityViewModel.mutableState.getValue()).getTab(fromIndex).getHasLoaded()) {
                        feedActivityViewModel.loadFeed(fromIndex, false);
                    }
                }
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                MutableStateFlow mutableStateFlow = this.viewModel.mutableState;
                // Retries compareAndSet until no other writer changed the value between the read
                // and the write, so a concurrent change to feedId, tabs or pendingFollow is not
                // overwritten by a stale copy.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    if (mutableStateFlow.compareAndSet(value, ((FeedActivityState) value).copy(((FeedActivityState) value).getFeedId(), ((FeedActivityState) value).getTabs(), str, ((FeedActivityState) value).getPendingFollow()))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
