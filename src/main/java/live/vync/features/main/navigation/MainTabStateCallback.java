/*
 * Packs a captured NavHostController and an int kind into a no-argument Function0. Each call runs
 * one of thirty onTabCallbackN handlers in MainTabNavigatorKt and returns its result. Kinds 0 to
 * 28 each pick the handler with the same number. onTabCallback29 is reached by kind 29 and by
 * every other value outside 0 to 28, negatives included. Nothing validates the kind, so an
 * out-of-range value is not an error but a call to onTabCallback29.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function0;

public final class MainTabStateCallback implements Function0 {
    public final int kind;
    /**
     * This class never dereferences the controller and only passes it to the handler, so a null
     * controller reaches that handler as null.
     */
    public final androidx.navigation.NavHostController navController;

    public MainTabStateCallback(androidx.navigation.NavHostController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: new MainTabStateCallback(nav, 7).invoke() returns onTabCallback7(nav). Kinds
        // 29, 30 and -1 all return onTabCallback29(nav).
        switch (this.kind) {
            case 0:
                return MainTabNavigatorKt.onTabCallback0(this.navController);
            case 1:
                return MainTabNavigatorKt.onTabCallback1(this.navController);
            case 2:
                return MainTabNavigatorKt.onTabCallback2(this.navController);
            case 3:
                return MainTabNavigatorKt.onTabCallback3(this.navController);
            case 4:
                return MainTabNavigatorKt.onTabCallback4(this.navController);
            case 5:
                return MainTabNavigatorKt.onTabCallback5(this.navController);
            case 6:
                return MainTabNavigatorKt.onTabCallback6(this.navController);
            case 7:
                return MainTabNavigatorKt.onTabCallback7(this.navController);
            case 8:
                return MainTabNavigatorKt.onTabCallback8(this.navController);
            case 9:
                return MainTabNavigatorKt.onTabCallback9(this.navController);
            case 10:
                return MainTabNavigatorKt.onTabCallback10(this.navController);
            case 11:
                return MainTabNavigatorKt.onTabCallback11(this.navController);
            case 12:
                return MainTabNavigatorKt.onTabCallback12(this.navController);
            case 13:
                return MainTabNavigatorKt.onTabCallback13(this.navController);
            case 14:
                return MainTabNavigatorKt.onTabCallback14(this.navController);
            case 15:
                return MainTabNavigatorKt.onTabCallback15(this.navController);
            case 16:
                return MainTabNavigatorKt.onTabCallback16(this.navController);
            case 17:
                return MainTabNavigatorKt.onTabCallback17(this.navController);
            case 18:
                return MainTabNavigatorKt.onTabCallback18(this.navController);
            case 19:
                return MainTabNavigatorKt.onTabCallback19(this.navController);
            case 20:
                return MainTabNavigatorKt.onTabCallback20(this.navController);
            case 21:
                return MainTabNavigatorKt.onTabCallback21(this.navController);
            case 22:
                return MainTabNavigatorKt.onTabCallback22(this.navController);
            case 23:
                return MainTabNavigatorKt.onTabCallback23(this.navController);
            case 24:
                return MainTabNavigatorKt.onTabCallback24(this.navController);
            case 25:
                return MainTabNavigatorKt.onTabCallback25(this.navController);
            case 26:
                return MainTabNavigatorKt.onTabCallback26(this.navController);
            case 27:
                return MainTabNavigatorKt.onTabCallback27(this.navController);
            case 28:
                return MainTabNavigatorKt.onTabCallback28(this.navController);
            // Unlike MainTabActionCallback, whose out-of-range kinds pop the back stack in place,
            // this default delegates to a handler. The effect of a bad kind here comes down to
            // whatever onTabCallback29 does.
            default:
                return MainTabNavigatorKt.onTabCallback29(this.navController);
        }
    }
}
