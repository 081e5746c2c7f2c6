/*
 * Wraps eight argument-free MainTabNavigatorKt functions as Function0 values, chosen by the number
 * given at construction. This lets callers pass an init, dismissal, state-creation or layout
 * function without capturing anything.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function0;

public final class TabFactoryThunk implements Function0 {
    public final int selector;

    public TabFactoryThunk(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selector 7 and any out-of-range value, negatives included, run
        // buildMainTabNavigatorLayout.
        switch (this.selector) {
            case 0:
                return MainTabNavigatorKt.onMainTabsInit();
            case 1:
                return MainTabNavigatorKt.noopMainTabAction();
            case 2:
                return MainTabNavigatorKt.provideMainTabValue();
            case 3:
                return MainTabNavigatorKt.onMainTabInit();
            case 4:
                return MainTabNavigatorKt.onMainTabsDismissed();
            case 5:
                return MainTabNavigatorKt.createCylaRaPanelState();
            case 6:
                return MainTabNavigatorKt.createExpandedOverlayState();
            default:
                return MainTabNavigatorKt.buildMainTabNavigatorLayout();
        }
    }
}
