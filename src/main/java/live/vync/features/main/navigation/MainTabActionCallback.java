/*
 * Turns one captured NavHostController and an int kind into a no-argument Function0. Kinds 0 to 14
 * pass the controller to the onTabActionN handler with the same number in MainTabNavigatorKt and
 * return whatever it returns. Every other kind, negative values included, pops the back stack
 * directly and returns Unit.INSTANCE. The kind is fixed at construction, so one instance always
 * takes the same path.
 */
package live.vync.features.main.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainTabActionCallback implements Function0 {
    public final int kind;
    /**
     * In the pop branches this field is dereferenced directly, so a null controller there throws
     * NullPointerException. In the handler branches it is only passed along.
     */
    public final androidx.navigation.NavHostController navController;

    /**
     * The navController comes first and the kind second. CylaRaNavigationCallback's general
     * constructor takes the kind first, so check the order when copying call sites.
     */
    public MainTabActionCallback(androidx.navigation.NavHostController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: new MainTabActionCallback(nav, 3).invoke() returns onTabAction3(nav). With kind
        // 20 or 99 it calls nav.popBackStack() and returns Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                // Handler kinds pass the handler's result through untouched, unlike the pop kinds,
                // which always yield Unit.INSTANCE.
                return MainTabNavigatorKt.onTabAction0(this.navController);
            case 1:
                return MainTabNavigatorKt.onTabAction1(this.navController);
            case 2:
                return MainTabNavigatorKt.onTabAction2(this.navController);
            case 3:
                return MainTabNavigatorKt.onTabAction3(this.navController);
            case 4:
                return MainTabNavigatorKt.onTabAction4(this.navController);
            case 5:
                return MainTabNavigatorKt.onTabAction5(this.navController);
            case 6:
                return MainTabNavigatorKt.onTabAction6(this.navController);
            case 7:
                return MainTabNavigatorKt.onTabAction7(this.navController);
            case 8:
                return MainTabNavigatorKt.onTabAction8(this.navController);
            case 9:
                return MainTabNavigatorKt.onTabAction9(this.navController);
            case 10:
                return MainTabNavigatorKt.onTabAction10(this.navController);
            case 11:
                return MainTabNavigatorKt.onTabAction11(this.navController);
            case 12:
                return MainTabNavigatorKt.onTabAction12(this.navController);
            case 13:
                return MainTabNavigatorKt.onTabAction13(this.navController);
            case 14:
                return MainTabNavigatorKt.onTabAction14(this.navController);
            // Kinds 15 through 26 and the default branch all do the same thing: call popBackStack() on
            // navController and return Unit.INSTANCE. Renumbering inside this range changes
            // nothing, but moving a kind below 15 switches it to a dedicated handler.
            case 15:
                androidx.navigation.NavHostController navController = this.navController;
                // popBackStack's boolean result, which tells whether anything was popped, is
                // dropped. The caller receives Unit.INSTANCE even when there was nothing to pop.
                navController.popBackStack();
                return Unit.INSTANCE;
            case 16:
                androidx.navigation.NavHostController navController2 = this.navController;
                navController2.popBackStack();
                return Unit.INSTANCE;
            case 17:
                androidx.navigation.NavHostController navController3 = this.navController;
                navController3.popBackStack();
                return Unit.INSTANCE;
            case 18:
                androidx.navigation.NavHostController navController4 = this.navController;
                navController4.popBackStack();
                return Unit.INSTANCE;
            case 19:
                androidx.navigation.NavHostController navController5 = this.navController;
                navController5.popBackStack();
                return Unit.INSTANCE;
            case 20:
                androidx.navigation.NavHostController navController6 = this.navController;
                navController6.popBackStack();
                return Unit.INSTANCE;
            case 21:
                androidx.navigation.NavHostController navController7 = this.navController;
                navController7.popBackStack();
                return Unit.INSTANCE;
            case 22:
                androidx.navigation.NavHostController navController8 = this.navController;
                navController8.popBackStack();
                return Unit.INSTANCE;
            case 23:
                androidx.navigation.NavHostController navController9 = this.navController;
                navController9.popBackStack();
                return Unit.INSTANCE;
            case 24:
                androidx.navigation.NavHostController navController10 = this.navController;
                navController10.popBackStack();
                return Unit.INSTANCE;
            case 25:
                androidx.navigation.NavHostController navController11 = this.navController;
                navController11.popBackStack();
                return Unit.INSTANCE;
            case 26:
                androidx.navigation.NavHostController navController12 = this.navController;
                navController12.popBackStack();
                return Unit.INSTANCE;
            default:
                androidx.navigation.NavHostController navController13 = this.navController;
                navController13.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
