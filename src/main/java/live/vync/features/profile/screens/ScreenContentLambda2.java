/*
 * Wraps one of two screen-content calls behind a three-argument function: a layout scope or
 * padding, a Composer, and a flags integer. The constructor used fixes the mode. The one taking a
 * PagerState sets 0 and routes to FollowScreenKt.FollowPager, and the one taking seven Function0
 * values sets 1 and routes to RewardsHomeScreenKt.rewardsHomeBox. The same nine fields hold
 * different types per mode, and invoke casts them back to what that mode's constructor stored. The
 * three call arguments are always passed last, with the integer unboxed.
 */
package live.vync.features.profile.screens;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.profile.viewmodel.FollowViewModel;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;
import live.vync.features.rewards.v2.home.RewardsHomeViewModel;

// Shared content lambda: mode 0 renders the follow pager, mode 1 the rewards home box.
public final class ScreenContentLambda2 implements Function3 {
    public final State tabState;
    /**
     * Declared as Object because mode 0 stores a PagerState here and mode 1 a Function0; the other
     * Object fields work the same way, so a field's type is only known together with the mode.
     */
    public final Object pagerState;
    public final Object followViewModel;
    public final Function onFollowClick;
    public final Object followerCount;
    public final Object followingCount;
    public final Object isLoading;
    public final Object refreshAction;
    public final Object rewardsViewModel;
    public final int mode;
    /**
     * Each State goes to the field in its own position, and invoke passes them back in that order,
     * so state becomes the fourth FollowPager argument and state6 the ninth.
     */
    public ScreenContentLambda2(PagerState pagerState, FollowViewModel followViewModel, Function1 function1, State state, State state2, State state3, State state4, State state5, State state6) {
        mode = 0;
        this.pagerState = pagerState;
        this.followViewModel = followViewModel;
        this.onFollowClick = function1;
        this.tabState = state;
        this.followerCount = state2;
        this.followingCount = state3;
        this.isLoading = state4;
        this.refreshAction = state5;
        this.rewardsViewModel = state6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only the two constructors set mode, to 0 or 1, so the default branch always means the
        // follow pager.
        switch (mode) {
            case 1: {
                BoxScope boxScope = (BoxScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return RewardsHomeScreenKt.rewardsHomeBox((Function0) this.pagerState, (Function0) this.followViewModel, (Function0) this.onFollowClick, (Function0) this.followerCount, (Function0) this.followingCount, (Function0) this.isLoading, (Function0) this.refreshAction, this.tabState, (RewardsHomeViewModel) this.rewardsViewModel, boxScope, composer, intValue);
            }
            default: {
                PaddingValues paddingValues = (PaddingValues) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return FollowScreenKt.FollowPager((PagerState) this.pagerState, (FollowViewModel) this.followViewModel, (Function1) this.onFollowClick, this.tabState, (State) this.followerCount, (State) this.followingCount, (State) this.isLoading, (State) this.refreshAction, (State) this.rewardsViewModel, paddingValues, composer, intValue);
            }
        }
    }

    public ScreenContentLambda2(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, State state, RewardsHomeViewModel rewardsHomeViewModel) {
        mode = 1;
        pagerState = function0;
        followViewModel = function02;
        onFollowClick = function03;
        followerCount = function04;
        followingCount = function05;
        isLoading = function06;
        refreshAction = function07;
        tabState = state;
        rewardsViewModel = rewardsHomeViewModel;
    }
}
