/*
 * Serves three callbacks chosen by kind, and each kind casts the three stored objects differently.
 * Kind 0 handles a tab change: it stores the tab in the view model and launches a pager update in
 * the given scope. Kind 1 is a LazyListScope builder that adds one filter chip item for each entry
 * of PeopleFilter.ALL. Any other kind applies a chosen CommunityRole to a user after clearing a
 * dialog state. The constructor takes the three objects first and kind last.
 */
package live.vync.features.communities.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.feed.reports.CommunityRole;
import app.feed.reports.PeopleFilter;

import live.vync.features.auth.models.User;
import live.vync.features.chat.components.ListItemAccessor;
import live.vync.features.communities.components.CommunityListLambda;
import live.vync.features.communities.viewmodel.CommunityDetailViewModel;
import live.vync.features.communities.viewmodel.CommunityPeopleState;
import live.vync.features.communities.viewmodel.CommunityPeopleViewModel;

import kotlinx.coroutines.CoroutineScope;

public final class TabActionHandler implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TabActionHandler(Object obj, Object obj2, Object obj3, int i2) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                CommunityDetailViewModel communityDetailViewModel = (CommunityDetailViewModel) this.first;
                CoroutineScope coroutineScope = (CoroutineScope) this.second;
                PagerState pagerState = (PagerState) this.third;
                int index = ((Integer) p1).intValue();
                // Stores the selected tab, then launches the pager update for it.
                communityDetailViewModel.selectedTab.setValue(p1);
                // The pager update runs asynchronously, so invoke returns without waiting for the
                // page to change.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CommunityDetailScreenKt$CommunityDetailScreen$10$3$3$handleTabChange$1$1$1(pagerState, index, null));
                return Unit.INSTANCE;
            }
            case 1: {
                CommunityPeopleState peopleState = (CommunityPeopleState) this.first;
                PeopleFilter currentFilter = (PeopleFilter) this.second;
                Function1 onFilterSelected = (Function1) this.third;
                LazyListScope context = (LazyListScope) p1;
                // The item count comes from filters.size(), so every entry in PeopleFilter.ALL
                // gets a chip.
                List filters = PeopleFilter.ALL;
                CommunityListLambda filterKey = new CommunityListLambda(22);
                // By LazyListScope.items' parameter order, the first accessor, built with
                // filterKey, supplies the item keys and the second supplies the content types.
                // Both read the same list as the chips, so keys stay aligned with positions.
                context.items(filters.size(), new ListItemAccessor(filters, 12, filterKey), new ListItemAccessor(filters, 13), (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new FilterChipItem(filters, peopleState, currentFilter, onFilterSelected)));
                return Unit.INSTANCE;
            }
            default: {
                CommunityPeopleViewModel communityPeopleViewModel = (CommunityPeopleViewModel) this.first;
                User user = (User) this.second;
                MutableState dialogState = (MutableState) this.third;
                // p1 must be a CommunityRole; any other type throws ClassCastException before the
                // dialog state is cleared.
                CommunityRole role = (CommunityRole) p1;
                // The dialog state is cleared first, so the dialog is dismissed even if
                // changeMemberRole throws.
                dialogState.setValue(null);
                String id = user.getId();
                // A null user id becomes an empty string instead of skipping the call, so
                // changeMemberRole still runs with "".
                communityPeopleViewModel.changeMemberRole(id == null ? "" : id, role);
                return Unit.INSTANCE;
            }
        }
    }
}
