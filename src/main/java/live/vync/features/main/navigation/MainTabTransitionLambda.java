package live.vync.features.main.navigation;

import androidx.compose.animation.AnimatedContentTransitionScope;

import kotlin.jvm.functions.Function1;

/**
 * Only ids 11 and up take an AnimatedContentTransitionScope and produce enter or exit transitions.
 * Ids 0 to 5 take p5.j_2, ids 6 and 8 take p5.o0_2, and ids 7, 9 and 10 take p5.e0_2.
 */
public final class MainTabTransitionLambda implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int id;

    public MainTabTransitionLambda(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // A wrong argument type for the chosen id throws ClassCastException. Any id above 13 or
        // below 0 runs createTabExitTransition.
        switch (this.id) {
            case 0:
                return MainTabNavigatorKt.onPlayerRelease((p5.j_2) obj);
            case 1:
                return MainTabNavigatorKt.onMiniPlayerOpened((p5.j_2) obj);
            case 2:
                return MainTabNavigatorKt.onPlayerStop((p5.j_2) obj);
            case 3:
                return MainTabNavigatorKt.buildTransitionArgument((p5.j_2) obj);
            case 4:
                return MainTabNavigatorKt.onPlayerEvent((p5.j_2) obj);
            case 5:
                return MainTabNavigatorKt.openTipRoute((p5.j_2) obj);
            case 6:
                return MainTabNavigatorKt.onPlayerControllerReleased((p5.o0_2) obj);
            case 7:
                return MainTabNavigatorKt.onPanelDismissed((p5.e0_2) obj);
            case 8:
                return MainTabNavigatorKt.onTabStateChanged((p5.o0_2) obj);
            case 9:
                return MainTabNavigatorKt.runLivestreamPanelAction((p5.e0_2) obj);
            case 10:
                return MainTabNavigatorKt.onPanelClosed((p5.e0_2) obj);
            case 11:
                return MainTabNavigatorKt.createTabEnterTransition((AnimatedContentTransitionScope) obj);
            case 12:
                return MainTabNavigatorKt.buildExitTransition((AnimatedContentTransitionScope) obj);
            case 13:
                return MainTabNavigatorKt.buildEnterTransition((AnimatedContentTransitionScope) obj);
            default:
                return MainTabNavigatorKt.createTabExitTransition((AnimatedContentTransitionScope) obj);
        }
    }
}
