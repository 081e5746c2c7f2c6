/*
 * Captures all thirty-two arguments of one FeedListKt.FeedList call plus its six Compose masks, so
 * the runtime can run the same call again with a new Composer. The constructor only copies values
 * into final fields, and invoke reads them back in the same order and returns Unit. The view
 * model, list state and callbacks are held as references, so a replay sees their state at that
 * moment. The booleans are fixed when the object is built.
 */
package live.vync.features.home.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.home.viewmodel.FeedEvent;
import live.vync.features.home.viewmodel.FeedViewModel;

public final class FeedListContent implements Function2 {
    /**
     * feedEvent and viewModel come first because FeedList takes them first; the field order
     * mirrors the call in invoke.
     */
    public final FeedEvent feedEvent;
    public final FeedViewModel viewModel;
    public final String currentUserId;
    public final Function1 onLikeClick;
    public final Function1 onCommentClick;
    public final Function1 onShareClick;
    public final Function1 onProfileClick;
    public final Function1 onMediaClick;
    public final Function1 onDeleteClick;
    public final Function1 onReportClick;
    public final Function2 onEditPost;
    public final Function1 onHashtagClick;
    public final Function3 onReactionSelected;
    public final Function2 onMediaItemClick;
    public final Function1 onBookmarkClick;
    public final Function1 onFollowClick;
    public final boolean isRefreshing;
    public final Function1 onRoomClick;
    public final Function1 onClipClick;
    public final Function0 onLoadMore;
    public final Function1 onPinClick;
    public final Function1 onHideClick;
    public final Function1 onMuteUser;
    public final Function0 onRefresh;
    public final Function0 onCreatePost;
    public final boolean showStories;
    public final boolean showTrending;
    public final PaddingValues contentPadding;
    /**
     * contentPadding and listState are passed on as the same objects, so the replayed call works
     * on the same scroll state that the earlier call used.
     */
    public final LazyListState listState;
    public final boolean isLoadingMore;
    public final Function2 header;
    public final Modifier modifier;
    /**
     * Compose packs three bits per parameter and at most ten parameters into each changed int, so
     * FeedList's thirty-two parameters need four of them, changed through changed3.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    /**
     * Default masks use one bit per parameter and hold up to thirty-one per int, which is why
     * thirty-two parameters spill over into defaults1.
     */
    public final int defaults;
    public final int defaults1;

    /**
     * The constructor takes its arguments in FeedList's order but under generic names, so position
     * is the only guide to which field each one fills. Reordering either side would silently swap
     * callbacks of the same type.
     */
    public FeedListContent(FeedEvent feedEvent, FeedViewModel feedViewModel, String str, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, Function1 function17, Function2 function2, Function1 function18, Function3 function3, Function2 function22, Function1 function19, Function1 function110, boolean z, Function1 function111, Function1 function112, Function0 function0, Function1 function113, Function1 function114, Function1 function115, Function0 function02, Function0 function03, boolean z2, boolean z3, PaddingValues paddingValues, LazyListState lazyListState, boolean z4, Function2 function23, Modifier modifier, int i, int i2, int i3, int i4, int i5, int i6) {
        this.feedEvent = feedEvent;
        this.viewModel = feedViewModel;
        this.currentUserId = str;
        this.onLikeClick = function1;
        this.onCommentClick = function12;
        this.onShareClick = function13;
        this.onProfileClick = function14;
        this.onMediaClick = function15;
        this.onDeleteClick = function16;
        this.onReportClick = function17;
        this.onEditPost = function2;
        this.onHashtagClick = function18;
        this.onReactionSelected = function3;
        this.onMediaItemClick = function22;
        this.onBookmarkClick = function19;
        this.onFollowClick = function110;
        this.isRefreshing = z;
        this.onRoomClick = function111;
        this.onClipClick = function112;
        this.onLoadMore = function0;
        this.onPinClick = function113;
        this.onHideClick = function114;
        this.onMuteUser = function115;
        this.onRefresh = function02;
        this.onCreatePost = function03;
        this.showStories = z2;
        this.showTrending = z3;
        this.contentPadding = paddingValues;
        this.listState = lazyListState;
        this.isLoadingMore = z4;
        this.header = function23;
        this.modifier = modifier;
        this.changed = i;
        this.changed1 = i2;
        this.changed2 = i3;
        this.changed3 = i4;
        this.defaults = i5;
        this.defaults1 = i6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask is ORed with 1, the bit Compose treats as forcing this call to
        // recompose. The other three masks only go through updateChangedFlags, and both defaults
        // masks pass unchanged.
        FeedListKt.FeedList(this.feedEvent, this.viewModel, this.currentUserId, this.onLikeClick, this.onCommentClick, this.onShareClick, this.onProfileClick, this.onMediaClick, this.onDeleteClick, this.onReportClick, this.onEditPost, this.onHashtagClick, this.onReactionSelected, this.onMediaItemClick, this.onBookmarkClick, this.onFollowClick, this.isRefreshing, this.onRoomClick, this.onClipClick, this.onLoadMore, this.onPinClick, this.onHideClick, this.onMuteUser, this.onRefresh, this.onCreatePost, this.showStories, this.showTrending, this.contentPadding, this.listState, this.isLoadingMore, this.header, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), RecomposeScopeImplKt.updateChangedFlags(this.changed3), this.defaults, this.defaults1);
        return Unit.INSTANCE;
    }
}
