package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument dispatcher with no captured state; the id picks which function receives the
 * argument. The expected type depends on the id: 0 takes p5.o0_2, 1 to 3 take p5.e0_2, and 4
 * upward, including the default, take p5.j_2.
 */
public final class MainTabDispatchLambda implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int id;

    public MainTabDispatchLambda(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // A wrong argument type for the chosen id throws ClassCastException at the cast, before
        // any callee runs. Any id outside 0 to 28 falls through to onBottomSheetClosed.
        switch (this.id) {
            case 0:
                // Only id 0 goes to the nested MainTabNavigatorKt$MainTabNavigator$9$1 class;
                // every other id calls MainTabNavigatorKt directly.
                return MainTabNavigatorKt$MainTabNavigator$9$1.popFromStack((p5.o0_2) obj);
            case 1:
                return MainTabNavigatorKt.invokeConversationAction((p5.e0_2) obj);
            case 2:
                return MainTabNavigatorKt.openVideoUploadRoute((p5.e0_2) obj);
            case 3:
                return MainTabNavigatorKt.openNewPostRoute((p5.e0_2) obj);
            case 4:
                return MainTabNavigatorKt.buildRouteArgument((p5.j_2) obj);
            case 5:
                return MainTabNavigatorKt.onFeedItemSwiped((p5.j_2) obj);
            case 6:
                return MainTabNavigatorKt.buildTabArgument((p5.j_2) obj);
            case 7:
                return MainTabNavigatorKt.onUserEvent((p5.j_2) obj);
            case 8:
                return MainTabNavigatorKt.openHashtagRoute((p5.j_2) obj);
            case 9:
                return MainTabNavigatorKt.runPlayerTeardown((p5.j_2) obj);
            case 10:
                return MainTabNavigatorKt.onPlayerReady((p5.j_2) obj);
            case 11:
                return MainTabNavigatorKt.onHandoffComplete((p5.j_2) obj);
            case 12:
                return MainTabNavigatorKt.onFeedPageChanged((p5.j_2) obj);
            case 13:
                return MainTabNavigatorKt.onSessionEnded((p5.j_2) obj);
            case 14:
                return MainTabNavigatorKt.openGoLiveRoute((p5.j_2) obj);
            case 15:
                return MainTabNavigatorKt.onInviteAction((p5.j_2) obj);
            case 16:
                return MainTabNavigatorKt.onFeedEvent((p5.j_2) obj);
            case 17:
                return MainTabNavigatorKt.onPanelDismiss((p5.j_2) obj);
            case 18:
                return MainTabNavigatorKt.openFollowersRoute((p5.j_2) obj);
            case 19:
                return MainTabNavigatorKt.onScreenHidden((p5.j_2) obj);
            case 20:
                return MainTabNavigatorKt.onPlayerPaused((p5.j_2) obj);
            case 21:
                return MainTabNavigatorKt.onBannerDismissed((p5.j_2) obj);
            case 22:
                return MainTabNavigatorKt.openTrendingRoute((p5.j_2) obj);
            case 23:
                return MainTabNavigatorKt.onSessionEvent((p5.j_2) obj);
            case 24:
                return MainTabNavigatorKt.runPlayerPrimaryAction((p5.j_2) obj);
            case 25:
                return MainTabNavigatorKt.onVideoPlayerStopped((p5.j_2) obj);
            case 26:
                return MainTabNavigatorKt.onPlayerStopped((p5.j_2) obj);
            case 27:
                return MainTabNavigatorKt.runPlayerSenaryAction((p5.j_2) obj);
            case 28:
                return MainTabNavigatorKt.runPlayerSecondaryAction((p5.j_2) obj);
            default:
                return MainTabNavigatorKt.onBottomSheetClosed((p5.j_2) obj);
        }
    }
}
