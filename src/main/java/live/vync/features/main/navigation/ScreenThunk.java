/*
 * Exposes two argument-free MainTabNavigatorKt functions as Function0 with nothing else captured.
 * Selector 0 creates the tab state, and any other value runs invokeUnitAction.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function0;

public final class ScreenThunk implements Function0 {
    public final int selector;

    public ScreenThunk(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return MainTabNavigatorKt.createTabState();
            default:
                return MainTabNavigatorKt.invokeUnitAction();
        }
    }
}
