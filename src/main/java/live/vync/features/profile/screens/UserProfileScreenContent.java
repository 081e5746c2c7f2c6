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
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;
    /**
     * The constructor takes its arguments in UserProfileScreen's parameter order, which differs
     * from the field declaration order. Keep the two aligned when adding parameters.
     */
    public UserProfileScreenContent(String str, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function5 function5, Function4 function4, Function0 function02, Function0 function03, Function0 function04, Function1 function14, Function2 function2, Function1 function15, UserProfileViewModel userProfileViewModel, int changedFlags, int changedFlags1, int defaultFlags) {
        this.username = str;
        this.onBack = function0;
        this.onTabSelected = function1;
        this.onFollow = function12;
        this.onShare = function13;
        this.contentSlot = function5;
        this.headerSlot = function4;
        this.onRefresh = function02;
        this.onEdit = function03;
        this.onMore = function04;
        this.onItemClick = function14;
        this.bottomSlot = function2;
        this.onError = function15;
        this.viewModel = userProfileViewModel;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets bit 0 of the first changed word before updateChangedFlags, which makes the
        // callee recompose instead of skipping. For example, a captured 6 is passed in as 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second changed word gets no bit set, and defaultFlags is passed through untouched.
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // The arguments must stay in UserProfileScreen's declared order; the many Function1 slots
        // would accept a swap without any compile error.
        UserProfileScreenKt.UserProfileScreen(this.username, this.onBack, this.onTabSelected, this.onFollow, this.onShare, this.contentSlot, this.headerSlot, this.onRefresh, this.onEdit, this.onMore, this.onItemClick, this.bottomSlot, this.onError, this.viewModel, null, composer, changed, changed1, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
