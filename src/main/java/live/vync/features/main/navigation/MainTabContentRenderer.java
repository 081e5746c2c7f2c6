package live.vync.features.main.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

/**
 * Renders one navigation destination's content. The four arguments arrive as an
 * AnimatedContentScope, a androidx.navigation.NavBackStackEntry back stack entry, a Composer and an Integer. All four are
 * forwarded with the captured navController, in that order after it.
 */
public final class MainTabContentRenderer implements Function4 {
    public final int kind;
    public final androidx.navigation.NavHostController navController;

    /**
     * The navController comes first and the kind second. Kind is final, so each instance always
     * renders the same route.
     */
    public MainTabContentRenderer(androidx.navigation.NavHostController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // All casts happen before the switch. A wrongly typed argument fails with
        // ClassCastException whatever the kind, and a null fourth argument throws
        // NullPointerException on unboxing.
        int i = this.kind;
        AnimatedContentScope AnimatedNavHost = (AnimatedContentScope) obj;
        androidx.navigation.NavBackStackEntry navBackStackEntry = (androidx.navigation.NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Integer) obj4).intValue();
        // Kinds 0 to 28 map one-to-one to tabRouteContentN. Any other value, negatives included,
        // renders tabRouteContent29. A route added as kind 30 therefore needs its own case, or it
        // shows tabRouteContent29's content without any error.
        switch (i) {
            case 0:
                return MainTabNavigatorKt.tabRouteContent0(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 1:
                return MainTabNavigatorKt.tabRouteContent1(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 2:
                return MainTabNavigatorKt.tabRouteContent2(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 3:
                return MainTabNavigatorKt.tabRouteContent3(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 4:
                return MainTabNavigatorKt.tabRouteContent4(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 5:
                return MainTabNavigatorKt.tabRouteContent5(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 6:
                return MainTabNavigatorKt.tabRouteContent6(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 7:
                return MainTabNavigatorKt.tabRouteContent7(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 8:
                return MainTabNavigatorKt.tabRouteContent8(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 9:
                return MainTabNavigatorKt.tabRouteContent9(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 10:
                return MainTabNavigatorKt.tabRouteContent10(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 11:
                return MainTabNavigatorKt.tabRouteContent11(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 12:
                return MainTabNavigatorKt.tabRouteContent12(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 13:
                return MainTabNavigatorKt.tabRouteContent13(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 14:
                return MainTabNavigatorKt.tabRouteContent14(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 15:
                return MainTabNavigatorKt.tabRouteContent15(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 16:
                return MainTabNavigatorKt.tabRouteContent16(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 17:
                return MainTabNavigatorKt.tabRouteContent17(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 18:
                return MainTabNavigatorKt.tabRouteContent18(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 19:
                return MainTabNavigatorKt.tabRouteContent19(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 20:
                return MainTabNavigatorKt.tabRouteContent20(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 21:
                return MainTabNavigatorKt.tabRouteContent21(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 22:
                return MainTabNavigatorKt.tabRouteContent22(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 23:
                return MainTabNavigatorKt.tabRouteContent23(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 24:
                return MainTabNavigatorKt.tabRouteContent24(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 25:
                return MainTabNavigatorKt.tabRouteContent25(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 26:
                return MainTabNavigatorKt.tabRouteContent26(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 27:
                return MainTabNavigatorKt.tabRouteContent27(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 28:
                return MainTabNavigatorKt.tabRouteContent28(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            default:
                return MainTabNavigatorKt.tabRouteContent29(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
        }
    }
}
