/*
 * Binds a tab index and a Function1 callback into a Function0, so a tab action can run later
 * without arguments. The selector picks which of three MainTabNavigatorKt helpers receives the
 * pair.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedThunk implements Function0 {
    public final int selector;
    public final Function1 callback;
    public final int index;

    /**
     * The constructor takes the index first and the callback last, which is not the field order.
     */
    public IndexedThunk(int index, int selector, Function1 callback) {
        this.selector = selector;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return MainTabNavigatorKt.selectTabIndex(this.index, this.callback);
            case 1:
                return MainTabNavigatorKt.renderTabBarItem(this.index, this.callback);
            default:
                return MainTabNavigatorKt.invokeTabIndexCallback(this.index, this.callback);
        }
    }
}
