/*
 * Supplies a no-argument Function0 that runs one of three onLaunch handlers with the captured
 * NavHostController. Kind 0 picks the handler in the $7 nested class and kind 1 the $8 one. Any
 * other value, negatives included, runs the $9 one, so a mistyped kind selects it without any
 * error.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function0;

public final class MainTabLaunchCallback implements Function0 {
    public final int kind;
    public final androidx.navigation.NavHostController navController;

    public MainTabLaunchCallback(androidx.navigation.NavHostController navController, int i) {
        this.kind = i;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MainTabNavigatorKt$MainTabNavigator$7$1.onLaunch(this.navController);
            case 1:
                return MainTabNavigatorKt$MainTabNavigator$8$1.onLaunch(this.navController);
            default:
                return MainTabNavigatorKt$MainTabNavigator$9$1.onLaunch(this.navController);
        }
    }
}
