package live.vync.features.main.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import p5.a0_2;
import p5.k_2;

/**
 * Every branch gets the same stored a0_2 value and onNavigate, plus the four invoke arguments. The
 * branches differ only in which target selector picks.
 */
public final class AnimatedRouteContent implements Function4 {
    public final int selector;
    public final a0_2 navigationController;
    public final Function1 onNavigate;

    public AnimatedRouteContent(a0_2 navController, Function1 onNavigate, int i) {
        this.selector = i;
        this.navigationController = navController;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke(Object contentScope, Object backStackEntry, Object composer, Object value) {
        // Selectors 0 to 3 are explicit. Selector 4 and any other value render the feed pane. The
        // fourth invoke argument is unboxed, so it must be a non-null Integer.
        switch (this.selector) {
            case 0:
                return MainTabNavigatorKt.renderAnimatedTabContent(this.navigationController, this.onNavigate, (AnimatedContentScope) contentScope, (k_2) backStackEntry, (Composer) composer, ((Integer) value).intValue());
            case 1:
                return MainTabNavigatorKt.renderAnimatedTrailer(this.navigationController, this.onNavigate, (AnimatedContentScope) contentScope, (k_2) backStackEntry, (Composer) composer, ((Integer) value).intValue());
            case 2:
                return MainTabNavigatorKt.DetailTransitionContent(this.navigationController, this.onNavigate, (AnimatedContentScope) contentScope, (k_2) backStackEntry, (Composer) composer, ((Integer) value).intValue());
            case 3:
                return MainTabNavigatorKt.renderFeedTab(this.navigationController, this.onNavigate, (AnimatedContentScope) contentScope, (k_2) backStackEntry, (Composer) composer, ((Integer) value).intValue());
            default:
                return MainTabNavigatorKt.renderAnimatedFeedPane(this.navigationController, this.onNavigate, (AnimatedContentScope) contentScope, (k_2) backStackEntry, (Composer) composer, ((Integer) value).intValue());
        }
    }
}
