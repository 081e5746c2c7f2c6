/*
 * Stores the full argument list of one CommunityHeader call and makes that call again when invoked
 * with a Composer. The list includes the pager state, the scroll progress, the role and loading
 * booleans and thirteen callbacks. The three changed words together carry the change bits for all
 * the parameters, and only the first word gets the forced bit. Fields, constructor parameters and
 * call arguments all follow the callee's parameter order, so a new header parameter needs a field,
 * a constructor argument and a call argument in the same position.
 */
package live.vync.features.communities.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.profile.models.Community;

public final class CommunityHeaderLambda implements Function2 {
    public final Modifier modifier;
    public final Community community;
    public final int currentPage;
    public final Function1 onPageSelected;
    public final PagerState pagerState;
    public final float progress;
    public final Function0 onBack;
    public final boolean isOwner;
    public final boolean isJoined;
    public final boolean isLoading;
    public final boolean isExpanded;
    public final boolean canPost;
    public final Function0 onJoin;
    public final Function0 onLeave;
    public final Function0 onShare;
    public final Function0 onReport;
    public final Function0 onEdit;
    public final Function0 onMore;
    public final Function0 onPost;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function1 onTabChanged;
    public final Function0 onDismiss;
    public final boolean isCompact;
    /**
     * Compose packs change bits for at most ten parameters into each int, so the header's 24
     * parameters need three words: changed, changed1 and changed2.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * Marks which of the header's parameters were left at their default values.
     */
    public final int defaults;

    public CommunityHeaderLambda(Modifier modifier, Community community, int currentPage, Function1 onPageSelected, PagerState pagerState, float progress, Function0 onBack, boolean isOwner, boolean isJoined, boolean isLoading, boolean isExpanded, boolean canPost, Function0 onJoin, Function0 onLeave, Function0 onShare, Function0 onReport, Function0 onEdit, Function0 onMore, Function0 onPost, Function0 onRefresh, Function0 onRetry, Function1 onTabChanged, Function0 onDismiss, boolean isCompact, int changed, int changed1, int changed2, int defaults) {
        this.modifier = modifier;
        this.community = community;
        this.currentPage = currentPage;
        this.onPageSelected = onPageSelected;
        this.pagerState = pagerState;
        this.progress = progress;
        this.onBack = onBack;
        this.isOwner = isOwner;
        this.isJoined = isJoined;
        this.isLoading = isLoading;
        this.isExpanded = isExpanded;
        this.canPost = canPost;
        this.onJoin = onJoin;
        this.onLeave = onLeave;
        this.onShare = onShare;
        this.onReport = onReport;
        this.onEdit = onEdit;
        this.onMore = onMore;
        this.onPost = onPost;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onTabChanged = onTabChanged;
        this.onDismiss = onDismiss;
        this.isCompact = isCompact;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Only the first word gets the forced bit, because that bit sits in the lowest position of
        // the first changed int.
        int dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // Two fields of the same type, such as two Function0 callbacks, could be swapped here
        // without a compile error but would wire the wrong action, so keep this order exactly as
        // in the constructor.
        CommunityHeaderKt.CommunityHeader(this.modifier, this.community, this.currentPage, this.onPageSelected, this.pagerState, this.progress, this.onBack, this.isOwner, this.isJoined, this.isLoading, this.isExpanded, this.canPost, this.onJoin, this.onLeave, this.onShare, this.onReport, this.onEdit, this.onMore, this.onPost, this.onRefresh, this.onRetry, this.onTabChanged, this.onDismiss, this.isCompact, composer, dirty, dirty1, dirty2, this.defaults);
        return Unit.INSTANCE;
    }
}
