/*
 * Supplies five animated destination renderers through one Function4. invoke receives the
 * AnimatedContentScope, NavBackStackEntry, Composer and an int value, and forwards them to the
 * MainTabNavigatorKt function that selector picks. The selector is fixed at construction, so a
 * given instance always renders the same destination.
 */
package live.vync.features.main.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

/**
 * Every branch gets the same stored NavHostController value and onNavigate, plus the four invoke arguments. The
 * branches differ only in which target selector picks.
 */
public final class AnimatedRouteContent implements Function4 {
    public final int selector;
    public final NavHostController navigationController;
    public final Function1 onNavigate;

    /**
     * The constructor takes the controller, then the callback, then the selector. This differs
     * from the field order, and callers must follow the parameter order.
     */
    public AnimatedRouteContent(NavHostController navController, Function1 onNavigate, int selector) {
        this.selector = selector;
        this.navigationController = navController;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke(Object contentScope, Object backStackEntry, Object composer, Object value) {
        // Selectors 0 to 3 map to fixed targets. 4 and any other value, negatives included, reach
        // renderAnimatedFeedPane. The value argument is unboxed from Integer, so a null there
        // throws NullPointerException before any helper runs.
        switch (this.selector) {
            case 0:
                return MainTabNavigatorKt.renderAnimatedTabContent(this.navigationController, this.onNavigate, (AnimatedContentScope) contentScope, (NavBackStackEntry) backStackEntry, (Composer) composer, ((Integer) value).intValue());
            case 1:
                return MainTabNavigatorKt.renderAnimatedTrailer(this.navigationController, this.onNavigate, (AnimatedContentScope) contentScope, (NavBackStackEntry) backStackEntry, (Composer) composer, ((Integer) value).intValue());
            case 2:
                return MainTabNavigatorKt.DetailTransitionContent(this.navigationController, this.onNavigate, (AnimatedContentScope) contentScope, (NavBackStackEntry) backStackEntry, (Composer) composer, ((Integer) value).intValue());
            case 3:
                return MainTabNavigatorKt.renderFeedTab(this.navigationController, this.onNavigate, (AnimatedContentScope) contentScope, (NavBackStackEntry) backStackEntry, (Composer) composer, ((Integer) value).intValue());
            default:
                return MainTabNavigatorKt.renderAnimatedFeedPane(this.navigationController, this.onNavigate, (AnimatedContentScope) contentScope, (NavBackStackEntry) backStackEntry, (Composer) composer, ((Integer) value).intValue());
        }
    }
}
