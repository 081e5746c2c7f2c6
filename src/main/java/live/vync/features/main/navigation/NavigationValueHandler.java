/*
 * Adapts two handlers to Function5. Each takes two strings and three ints, plus the stored
 * NavHostController. Selector 0 runs openTargetWithIds, and any other value runs
 * handleTabTimeAction.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function5;

import androidx.navigation.NavHostController;

public final class NavigationValueHandler implements Function5 {
    public final int selector;
    public final NavHostController navigationController;

    public NavigationValueHandler(NavHostController navController, int selector) {
        this.selector = selector;
        this.navigationController = navController;
    }

    @Override
    public final Object invoke(Object firstText, Object secondText, Object firstNumber, Object secondNumber, Object thirdNumber) {
        // All three numeric arguments are unboxed from Integer, so a null in any of them throws
        // NullPointerException before the helper is called.
        switch (this.selector) {
            case 0:
                return MainTabNavigatorKt.openTargetWithIds(this.navigationController, (String) firstText, (String) secondText, ((Integer) firstNumber).intValue(), ((Integer) secondNumber).intValue(), ((Integer) thirdNumber).intValue());
            default:
                return MainTabNavigatorKt.handleTabTimeAction(this.navigationController, (String) firstText, (String) secondText, ((Integer) firstNumber).intValue(), ((Integer) secondNumber).intValue(), ((Integer) thirdNumber).intValue());
        }
    }
}
