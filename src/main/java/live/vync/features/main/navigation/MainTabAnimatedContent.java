/*
 * Wraps one of two route-content functions as a four-argument Function4, invoked with an animation
 * scope, a back stack entry, a Composer and an Integer. The callback and navController are
 * captured at construction and passed first, ahead of the four unpacked arguments.
 */
package live.vync.features.main.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class MainTabAnimatedContent implements Function4 {
    public final int kind;
    public final androidx.navigation.NavHostController navController;
    public final Function0 callback;

    public MainTabAnimatedContent(androidx.navigation.NavHostController navController, Function0 function0, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                // The casts throw ClassCastException on a wrong type, and unboxing a null fourth
                // argument throws NullPointerException, before any content function runs.
                int intValue = ((Integer) obj4).intValue();
                return MainTabNavigatorKt.callbackRouteContent0(this.callback, this.navController, composable, it, composer, intValue);
            // Any kind other than 0, negatives included, uses callbackRouteContent1.
            default:
                AnimatedContentScope composable2 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it2 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer2 = (Composer) obj3;
                int intValue2 = ((Integer) obj4).intValue();
                return MainTabNavigatorKt.callbackRouteContent1(this.callback, this.navController, composable2, it2, composer2, intValue2);
        }
    }
}
