/*
 * Holds every argument of one ProfileScreen_LtSohds call and replays that call when invoked with a
 * Composer, so the screen can be composed again with the same inputs. Before the call, the first
 * flags word gets its lowest bit set and both flag words pass through
 * RecomposeScopeImplKt.updateChangedFlags; the defaults word is forwarded unchanged.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import live.vync.features.profile.viewmodel.ProfileViewModel;

// Restart lambda: recomposes ProfileScreen with the captured arguments.
public final class ProfileScreenContent implements Function2 {
    public final float density;
    public final Function1 onBack;
    public final Function1 onTabSelected;
    public final Function1 onFollow;
    public final Function1 onShare;
    public final Function1 onEdit;
    public final Function0 onRefresh;
    public final Function2 contentSlot;
    public final Function0 onMore;
    public final Function0 onSettings;
    public final Function0 onLogout;
    public final Function5 headerSlot;
    public final Function1 onItemClick;
    public final Function2 contentSlot2;
    public final Function1 function;
    public final ProfileViewModel viewModel;
    /**
     * Stored raw and adjusted only inside invoke, so each replay computes its flags from the same
     * starting values.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;
    /**
     * invoke forwards the fields in the order the constructor receives them, which is the
     * parameter order of ProfileScreen_LtSohds, so adding or moving a parameter means editing both
     * lists together.
     */
    public ProfileScreenContent(float density, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function0 function0, Function2 function2, Function0 function02, Function0 function03, Function0 function04, Function5 function5, Function1 function16, Function2 function22, Function1 function17, ProfileViewModel profileViewModel, int changedFlags, int changedFlags1, int defaultFlags) {
        this.density = density;
        this.onBack = function1;
        this.onTabSelected = function12;
        this.onFollow = function13;
        this.onShare = function14;
        this.onEdit = function15;
        this.onRefresh = function0;
        this.contentSlot = function2;
        this.onMore = function02;
        this.onSettings = function03;
        this.onLogout = function04;
        this.headerSlot = function5;
        this.onItemClick = function16;
        this.contentSlot2 = function22;
        this.function = function17;
        this.viewModel = profileViewModel;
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
        ProfileScreenKt.ProfileScreen_LtSohds(this.density, this.onBack, this.onTabSelected, this.onFollow, this.onShare, this.onEdit, this.onRefresh, this.contentSlot, this.onMore, this.onSettings, this.onLogout, this.headerSlot, this.onItemClick, this.contentSlot2, this.function, this.viewModel, composer, changed, changed1, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
