/*
 * Wraps two tabItem bodies as a Function0. Each receives the captured Function1 callback and the
 * captured TabItem, with lambdaId choosing between lambda$0 and lambda$1.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TabItemAction implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public final Function1 callback;

    public final TabItem tabItem;

    /**
     * The id comes last. Passing 0 runs tabItem$lambda$0, and any other value runs $lambda$1.
     */
    public TabItemAction(Function1 function1, TabItem tabItem, int i) {
        this.lambdaId = i;
        this.callback = function1;
        this.tabItem = tabItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                // This local holds the same reference as the field.
                Function1 function1 = this.callback;
                return MainTabNavigatorKt.tabItem$lambda$0(function1, this.tabItem);
            default:
                // Any id other than 0, negative ones included, reaches this branch.
                Function1 function12 = this.callback;
                return MainTabNavigatorKt.tabItem$lambda$1(function12, this.tabItem);
        }
    }
}
