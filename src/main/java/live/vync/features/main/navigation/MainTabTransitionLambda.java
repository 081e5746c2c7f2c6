/*
 * Puts fifteen single-argument functions behind one stateless Function1 keyed by id, covering both
 * navigation builder blocks and transition factories. invoke casts the argument to the type its id
 * expects and returns whatever the chosen MainTabNavigatorKt function returns.
 */
package live.vync.features.main.navigation;

import androidx.compose.animation.AnimatedContentTransitionScope;

import kotlin.jvm.functions.Function1;

/**
 * Only ids 11 and up take an AnimatedContentTransitionScope and produce enter or exit transitions.
 * Ids 0 to 5 take androidx.navigation.NavArgumentBuilder, ids 6 and 8 take androidx.navigation.PopUpToBuilder, and ids 7, 9 and 10 take androidx.navigation.NavOptionsBuilder.
 */
public final class MainTabTransitionLambda implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int id;

    /**
     * The id alone decides behavior, because the instance captures nothing else.
     */
    public MainTabTransitionLambda(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // Argument types alternate between ids 6 and 9, so an id that is off by one in that span
        // fails its cast. Ids 9 and 10 share NavOptionsBuilder, so a mix-up between them would not
        // fail.
        switch (this.id) {
            case 0:
                return MainTabNavigatorKt.onPlayerRelease((androidx.navigation.NavArgumentBuilder) obj);
            case 1:
                return MainTabNavigatorKt.onMiniPlayerOpened((androidx.navigation.NavArgumentBuilder) obj);
            case 2:
                return MainTabNavigatorKt.onPlayerStop((androidx.navigation.NavArgumentBuilder) obj);
            case 3:
                return MainTabNavigatorKt.buildTransitionArgument((androidx.navigation.NavArgumentBuilder) obj);
            case 4:
                return MainTabNavigatorKt.onPlayerEvent((androidx.navigation.NavArgumentBuilder) obj);
            case 5:
                return MainTabNavigatorKt.openTipRoute((androidx.navigation.NavArgumentBuilder) obj);
            case 6:
                return MainTabNavigatorKt.onPlayerControllerReleased((androidx.navigation.PopUpToBuilder) obj);
            case 7:
                return MainTabNavigatorKt.onPanelDismissed((androidx.navigation.NavOptionsBuilder) obj);
            case 8:
                return MainTabNavigatorKt.onTabStateChanged((androidx.navigation.PopUpToBuilder) obj);
            case 9:
                return MainTabNavigatorKt.runLivestreamPanelAction((androidx.navigation.NavOptionsBuilder) obj);
            case 10:
                return MainTabNavigatorKt.onPanelClosed((androidx.navigation.NavOptionsBuilder) obj);
            case 11:
                return MainTabNavigatorKt.createTabEnterTransition((AnimatedContentTransitionScope) obj);
            case 12:
                return MainTabNavigatorKt.buildExitTransition((AnimatedContentTransitionScope) obj);
            case 13:
                return MainTabNavigatorKt.buildEnterTransition((AnimatedContentTransitionScope) obj);
            // Every id above 13 comes here, as does any negative id; both 14 and -1 reach
            // createTabExitTransition.
            default:
                return MainTabNavigatorKt.createTabExitTransition((AnimatedContentTransitionScope) obj);
        }
    }
}
