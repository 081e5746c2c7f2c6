/*
 * Routes a single builder argument to one of thirty functions chosen by a fixed id, so one
 * Function1 type stands in for many small navigation configuration blocks. Every function but one
 * lives on MainTabNavigatorKt. The id is the only state, so two instances with the same id behave
 * the same. invoke casts the argument to the builder type its id expects and returns the callee's
 * result untouched.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument dispatcher with no captured state; the id picks which function receives the
 * argument. The expected type depends on the id: 0 takes androidx.navigation.PopUpToBuilder, 1 to 3 take androidx.navigation.NavOptionsBuilder, and 4
 * upward, including the default, take androidx.navigation.NavArgumentBuilder.
 */
public final class MainTabDispatchLambda implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int id;

    /**
     * The id is not range-checked here; an id outside 0 to 28 only shows up at invoke time, as the
     * default branch.
     */
    public MainTabDispatchLambda(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast in each branch is the only type check, so passing a NavOptionsBuilder to an
        // instance with id 4 throws ClassCastException instead of being ignored.
        switch (this.id) {
            case 0:
                // This is the only branch that calls into MainTabNavigatorKt$MainTabNavigator$9$1
                // rather than MainTabNavigatorKt, and the only one taking a PopUpToBuilder.
                return MainTabNavigatorKt$MainTabNavigator$9$1.popFromStack((androidx.navigation.PopUpToBuilder) obj);
            case 1:
                // Ids 1 to 3 share the NavOptionsBuilder type, so a mix-up among them still passes
                // the cast but calls a different function.
                return MainTabNavigatorKt.invokeConversationAction((androidx.navigation.NavOptionsBuilder) obj);
            case 2:
                return MainTabNavigatorKt.openVideoUploadRoute((androidx.navigation.NavOptionsBuilder) obj);
            case 3:
                return MainTabNavigatorKt.openNewPostRoute((androidx.navigation.NavOptionsBuilder) obj);
            case 4:
                // From id 4 on, every branch casts to NavArgumentBuilder, so a wrong id in this
                // range raises no error and quietly picks a different function.
                return MainTabNavigatorKt.buildRouteArgument((androidx.navigation.NavArgumentBuilder) obj);
            case 5:
                return MainTabNavigatorKt.onFeedItemSwiped((androidx.navigation.NavArgumentBuilder) obj);
            case 6:
                return MainTabNavigatorKt.buildTabArgument((androidx.navigation.NavArgumentBuilder) obj);
            case 7:
                return MainTabNavigatorKt.onUserEvent((androidx.navigation.NavArgumentBuilder) obj);
            case 8:
                return MainTabNavigatorKt.openHashtagRoute((androidx.navigation.NavArgumentBuilder) obj);
            case 9:
                return MainTabNavigatorKt.runPlayerTeardown((androidx.navigation.NavArgumentBuilder) obj);
            case 10:
                return MainTabNavigatorKt.onPlayerReady((androidx.navigation.NavArgumentBuilder) obj);
            case 11:
                return MainTabNavigatorKt.onHandoffComplete((androidx.navigation.NavArgumentBuilder) obj);
            case 12:
                return MainTabNavigatorKt.onFeedPageChanged((androidx.navigation.NavArgumentBuilder) obj);
            case 13:
                return MainTabNavigatorKt.onSessionEnded((androidx.navigation.NavArgumentBuilder) obj);
            case 14:
                return MainTabNavigatorKt.openGoLiveRoute((androidx.navigation.NavArgumentBuilder) obj);
            case 15:
                return MainTabNavigatorKt.onInviteAction((androidx.navigation.NavArgumentBuilder) obj);
            case 16:
                return MainTabNavigatorKt.onFeedEvent((androidx.navigation.NavArgumentBuilder) obj);
            case 17:
                return MainTabNavigatorKt.onPanelDismiss((androidx.navigation.NavArgumentBuilder) obj);
            case 18:
                return MainTabNavigatorKt.openFollowersRoute((androidx.navigation.NavArgumentBuilder) obj);
            case 19:
                return MainTabNavigatorKt.onScreenHidden((androidx.navigation.NavArgumentBuilder) obj);
            case 20:
                return MainTabNavigatorKt.onPlayerPaused((androidx.navigation.NavArgumentBuilder) obj);
            case 21:
                return MainTabNavigatorKt.onBannerDismissed((androidx.navigation.NavArgumentBuilder) obj);
            case 22:
                return MainTabNavigatorKt.openTrendingRoute((androidx.navigation.NavArgumentBuilder) obj);
            case 23:
                return MainTabNavigatorKt.onSessionEvent((androidx.navigation.NavArgumentBuilder) obj);
            case 24:
                return MainTabNavigatorKt.runPlayerPrimaryAction((androidx.navigation.NavArgumentBuilder) obj);
            case 25:
                return MainTabNavigatorKt.onVideoPlayerStopped((androidx.navigation.NavArgumentBuilder) obj);
            case 26:
                return MainTabNavigatorKt.onPlayerStopped((androidx.navigation.NavArgumentBuilder) obj);
            case 27:
                return MainTabNavigatorKt.runPlayerSenaryAction((androidx.navigation.NavArgumentBuilder) obj);
            case 28:
                return MainTabNavigatorKt.runPlayerSecondaryAction((androidx.navigation.NavArgumentBuilder) obj);
            default:
                // Reached for ids 29 and above and for negative ids; ids 29 and -1 both end up in
                // onBottomSheetClosed.
                return MainTabNavigatorKt.onBottomSheetClosed((androidx.navigation.NavArgumentBuilder) obj);
        }
    }
}
