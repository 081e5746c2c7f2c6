/*
 * Holds every argument of one CommunitiesFeedRecyclerView call so the feed can be composed again
 * later with the same values. Calling invoke with a Composer repeats that call. It passes the
 * stored changed masks after they go through updateChangedFlags, and the stored default flags
 * unchanged. The integer given as the second argument is unboxed but not used; only the captured
 * masks reach the callee.
 */
package live.vync.features.communities.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.communities.viewmodel.CommunitiesViewModel;

// Restarts CommunitiesFeedRecyclerView with the arguments captured at the last composition.
public final class CommunitiesFeedComposable implements Function2 {
    /**
     * First changed-parameter mask from the original call. changed1 holds the second one, because
     * the callee takes its masks as two separate ints.
     */
    public final int changed;
    public final int changed1;
    /**
     * Bitmask of the parameters left at their defaults in the original call; it is forwarded as
     * is, so the callee fills in the same defaults again.
     */
    public final int defaultFlags;
    public final String communityId;
    public final Function1 onCommunityClick;
    public final Function1 onJoinClick;
    public final Function1 onLeaveClick;
    public final Function1 onLoadMore;
    public final CommunitiesViewModel viewModel;
    public final Modifier modifier;
    public final Function3 itemContent;
    public final Function2 onRefreshAction;
    public final Function1 onSearch;
    public final Function2 onFilter;
    public final Function1 onSort;
    public final Function2 header;
    public final Function2 footer;
    public final PaddingValues contentPadding;
    public final boolean isRefreshing;

    public CommunitiesFeedComposable(CommunitiesViewModel viewModel, String communityId, boolean isRefreshing, Function1 onCommunityClick, Function1 onJoinClick, Function1 onLeaveClick, Function1 onLoadMore, Function3 itemContent, Function2 onRefreshAction, Function1 onSearch, Function2 onFilter, Function1 onSort, Function2 header, Function2 footer, PaddingValues contentPadding, Modifier modifier, int changed, int changed1, int defaultFlags) {
        this.viewModel = viewModel;
        this.communityId = communityId;
        this.isRefreshing = isRefreshing;
        this.onCommunityClick = onCommunityClick;
        this.onJoinClick = onJoinClick;
        this.onLeaveClick = onLeaveClick;
        this.onLoadMore = onLoadMore;
        this.itemContent = itemContent;
        this.onRefreshAction = onRefreshAction;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onSort = onSort;
        this.header = header;
        this.footer = footer;
        this.contentPadding = contentPadding;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // ORing in 1 sets the low bit, which Compose uses as the force flag, before
        // updateChangedFlags adjusts the mask. This way the restarted call does not skip its body
        // based on stale flags.
        int dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask is updated without the low bit, because only the first mask carries the
        // force flag.
        int dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Fields are passed by position, so this order must match the callee's parameter list
        // exactly. The composer goes right after modifier and before the masks.
        CommunitiesFeedRecyclerViewKt.CommunitiesFeedRecyclerView(this.viewModel, this.communityId, this.isRefreshing, this.onCommunityClick, this.onJoinClick, this.onLeaveClick, this.onLoadMore, this.itemContent, this.onRefreshAction, this.onSearch, this.onFilter, this.onSort, this.header, this.footer, this.contentPadding, this.modifier, composer, dirty, dirty1, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
