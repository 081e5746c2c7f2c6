/*
 * Adapts a captured NavHostController and an int kind to a one-argument Function1. Kind 0 passes a
 * NavGraphBuilder to buildRoutes together with the controller. The other kinds hand the controller
 * and the incoming value to a numbered onRouteArgumentN handler or, for 14 and 24, to a typed
 * handler. Out-of-range kinds, negatives included, reach onRouteArgument29 with a String cast.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function1;

import live.vync.features.explore.models.ExploreTopic;
import live.social.features.home.models.FeedActivityTarget;

/**
 * Not every kind takes a String. Kind 0 takes a androidx.navigation.NavGraphBuilder, 14 a FeedActivityTarget and 24 an
 * ExploreTopic; every other kind takes a String.
 */
public final class MainTabStringCallback implements Function1 {
    public final int kind;
    /**
     * Every kind uses this same controller, including kind 0, where it goes to buildRoutes
     * alongside the builder.
     */
    public final androidx.navigation.NavHostController navController;

    public MainTabStringCallback(androidx.navigation.NavHostController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each branch casts the argument for itself, so a wrong type throws ClassCastException at
        // invoke time, not at construction. A null argument passes every cast and reaches the
        // handler as null.
        switch (this.kind) {
            case 0:
                // Example: invoke("x") on a kind-0 instance throws ClassCastException at this
                // cast. The same call on kind 1 returns onRouteArgument1(nav, "x").
                return MainTabNavigatorKt.buildRoutes(this.navController, (androidx.navigation.NavGraphBuilder) obj);
            case 1:
                return MainTabNavigatorKt.onRouteArgument1(this.navController, (String) obj);
            case 2:
                return MainTabNavigatorKt.onRouteArgument2(this.navController, (String) obj);
            case 3:
                return MainTabNavigatorKt.onRouteArgument3(this.navController, (String) obj);
            case 4:
                return MainTabNavigatorKt.onRouteArgument4(this.navController, (String) obj);
            case 5:
                return MainTabNavigatorKt.onRouteArgument5(this.navController, (String) obj);
            case 6:
                return MainTabNavigatorKt.onRouteArgument6(this.navController, (String) obj);
            case 7:
                return MainTabNavigatorKt.onRouteArgument7(this.navController, (String) obj);
            case 8:
                return MainTabNavigatorKt.onRouteArgument8(this.navController, (String) obj);
            case 9:
                return MainTabNavigatorKt.onRouteArgument9(this.navController, (String) obj);
            case 10:
                return MainTabNavigatorKt.onRouteArgument10(this.navController, (String) obj);
            case 11:
                return MainTabNavigatorKt.onRouteArgument11(this.navController, (String) obj);
            case 12:
                return MainTabNavigatorKt.onRouteArgument12(this.navController, (String) obj);
            case 13:
                return MainTabNavigatorKt.onRouteArgument13(this.navController, (String) obj);
            case 14:
                return MainTabNavigatorKt.onFeedActivityTarget(this.navController, (FeedActivityTarget) obj);
            case 15:
                return MainTabNavigatorKt.onRouteArgument15(this.navController, (String) obj);
            case 16:
                return MainTabNavigatorKt.onRouteArgument16(this.navController, (String) obj);
            case 17:
                return MainTabNavigatorKt.onRouteArgument17(this.navController, (String) obj);
            case 18:
                return MainTabNavigatorKt.onRouteArgument18(this.navController, (String) obj);
            case 19:
                return MainTabNavigatorKt.onRouteArgument19(this.navController, (String) obj);
            case 20:
                return MainTabNavigatorKt.onRouteArgument20(this.navController, (String) obj);
            case 21:
                return MainTabNavigatorKt.onRouteArgument21(this.navController, (String) obj);
            case 22:
                return MainTabNavigatorKt.onRouteArgument22(this.navController, (String) obj);
            case 23:
                return MainTabNavigatorKt.onRouteArgument23(this.navController, (String) obj);
            case 24:
                return MainTabNavigatorKt.onExploreTopic(this.navController, (ExploreTopic) obj);
            case 25:
                return MainTabNavigatorKt.onRouteArgument25(this.navController, (String) obj);
            case 26:
                return MainTabNavigatorKt.onRouteArgument26(this.navController, (String) obj);
            case 27:
                return MainTabNavigatorKt.onRouteArgument27(this.navController, (String) obj);
            case 28:
                return MainTabNavigatorKt.onRouteArgument28(this.navController, (String) obj);
            // Kinds 29 and up, and negatives, share this String handler. A new kind 30 that takes
            // a non-String argument needs its own case, or it fails with ClassCastException here.
            default:
                return MainTabNavigatorKt.onRouteArgument29(this.navController, (String) obj);
        }
    }
}
