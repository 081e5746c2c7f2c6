/*
 * Wraps thirty navigationDispatch bodies, numbered 0 through 29, behind a single Function0 type.
 * Each instance captures one NavHostController and a fixed lambdaId, and invoke passes only that
 * controller to the body the id selects. The bodies themselves decide what navigation happens.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function0;

public final class NavigationDispatchAction implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    /**
     * The only value any body receives. It is final, so an instance always sends the same
     * controller.
     */
    public final androidx.navigation.NavHostController navigator;

    /**
     * The id is stored without a range check. Values from 0 to 28 each pick their own body, and 29
     * or any value outside 0 to 29, such as 30, 100 or -1, runs lambda$29.
     */
    public NavigationDispatchAction(androidx.navigation.NavHostController navigator, int i) {
        this.lambdaId = i;
        this.navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case N calls navigationDispatch$lambda$N, so the id maps to the body of the same number.
        // The switch covers the ids 0 to 28 one after another, which lets it use a jump table.
        switch (this.lambdaId) {
            case 0:
                return MainTabNavigatorKt.navigationDispatch$lambda$0(this.navigator);
            case 1:
                return MainTabNavigatorKt.navigationDispatch$lambda$1(this.navigator);
            case 2:
                return MainTabNavigatorKt.navigationDispatch$lambda$2(this.navigator);
            case 3:
                return MainTabNavigatorKt.navigationDispatch$lambda$3(this.navigator);
            case 4:
                return MainTabNavigatorKt.navigationDispatch$lambda$4(this.navigator);
            case 5:
                return MainTabNavigatorKt.navigationDispatch$lambda$5(this.navigator);
            case 6:
                return MainTabNavigatorKt.navigationDispatch$lambda$6(this.navigator);
            case 7:
                return MainTabNavigatorKt.navigationDispatch$lambda$7(this.navigator);
            case 8:
                return MainTabNavigatorKt.navigationDispatch$lambda$8(this.navigator);
            case 9:
                return MainTabNavigatorKt.navigationDispatch$lambda$9(this.navigator);
            case 10:
                return MainTabNavigatorKt.navigationDispatch$lambda$10(this.navigator);
            case 11:
                return MainTabNavigatorKt.navigationDispatch$lambda$11(this.navigator);
            case 12:
                return MainTabNavigatorKt.navigationDispatch$lambda$12(this.navigator);
            case 13:
                return MainTabNavigatorKt.navigationDispatch$lambda$13(this.navigator);
            case 14:
                return MainTabNavigatorKt.navigationDispatch$lambda$14(this.navigator);
            case 15:
                return MainTabNavigatorKt.navigationDispatch$lambda$15(this.navigator);
            case 16:
                return MainTabNavigatorKt.navigationDispatch$lambda$16(this.navigator);
            case 17:
                return MainTabNavigatorKt.navigationDispatch$lambda$17(this.navigator);
            case 18:
                return MainTabNavigatorKt.navigationDispatch$lambda$18(this.navigator);
            case 19:
                return MainTabNavigatorKt.navigationDispatch$lambda$19(this.navigator);
            case 20:
                return MainTabNavigatorKt.navigationDispatch$lambda$20(this.navigator);
            case 21:
                return MainTabNavigatorKt.navigationDispatch$lambda$21(this.navigator);
            case 22:
                return MainTabNavigatorKt.navigationDispatch$lambda$22(this.navigator);
            case 23:
                return MainTabNavigatorKt.navigationDispatch$lambda$23(this.navigator);
            case 24:
                return MainTabNavigatorKt.navigationDispatch$lambda$24(this.navigator);
            case 25:
                return MainTabNavigatorKt.navigationDispatch$lambda$25(this.navigator);
            case 26:
                return MainTabNavigatorKt.navigationDispatch$lambda$26(this.navigator);
            case 27:
                return MainTabNavigatorKt.navigationDispatch$lambda$27(this.navigator);
            case 28:
                return MainTabNavigatorKt.navigationDispatch$lambda$28(this.navigator);
            default:
                // This serves both id 29 and every out-of-range value. An id meant for a further
                // body would run lambda$29 unless a case is added for it first.
                return MainTabNavigatorKt.navigationDispatch$lambda$29(this.navigator);
        }
    }
}
