/*
 * Stores all arguments of a UserProfileScreen call and replays them when invoked with a Composer,
 * so the profile screen can be composed again with unchanged inputs. Before the call, the first
 * flags word gets its lowest bit set and both flag words pass through
 * RecomposeScopeImplKt.updateChangedFlags; the defaults word is passed as stored.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

import live.vync.features.profile.viewmodel.UserProfileViewModel;

// Restart lambda: recomposes UserProfileScreen with the captured arguments.
public final class UserProfileScreenContent implements Function2 {
    public final Function1 onTabSelected;
    public final Function1 onFollow;
    public final Function1 onShare;
    public final Function5 contentSlot;
    public final Function4 headerSlot;
    public final Function2 bottomSlot;
    public final Function1 onItemClick;
    public final UserProfileViewModel viewModel;
    public final Function1 onError;
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final Function0 onEdit;
    public final Function0 onMore;
    public final String username;
    /**
     * Kept raw and adjusted on every replay, so repeated invocations compute identical flags.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;
    /**
     * invoke forwards these in the constructor's parameter order, which is also the parameter
     * order of UserProfileScreen, so a parameter change means editing both lists together.
     */
    public UserProfileScreenContent(String username, Function0 onBack, Function1 onTabSelected, Function1 onFollow, Function1 onShare, Function5 contentSlot, Function4 headerSlot, Function0 onRefresh, Function0 onEdit, Function0 onMore, Function1 onItemClick, Function2 bottomSlot, Function1 onError, UserProfileViewModel viewModel, int changedFlags, int changedFlags1, int defaultFlags) {
        this.username = username;
        this.onBack = onBack;
        this.onTabSelected = onTabSelected;
        this.onFollow = onFollow;
        this.onShare = onShare;
        this.contentSlot = contentSlot;
        this.headerSlot = headerSlot;
        this.onRefresh = onRefresh;
        this.onEdit = onEdit;
        this.onMore = onMore;
        this.onItemClick = onItemClick;
        this.bottomSlot = bottomSlot;
        this.onError = onError;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // The argument after the view model is always null here, so replays never pass a value for
        // that parameter.
        UserProfileScreenKt.UserProfileScreen(this.username, this.onBack, this.onTabSelected, this.onFollow, this.onShare, this.contentSlot, this.headerSlot, this.onRefresh, this.onEdit, this.onMore, this.onItemClick, this.bottomSlot, this.onError, this.viewModel, null, composer, changed, changed1, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
