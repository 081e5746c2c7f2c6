/*
 * Turns a bare int kind into a one-argument Function1 that either configures navigation options or
 * maps a tab item. It holds no other captured state. Kind 9 maps a TabItem through tabItemMapper0.
 * Every value outside 0 to 9, negatives included, maps one through tabItemMapper1.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function1;

import androidx.navigation.NavOptionsBuilder;

/**
 * Captures nothing but the kind, so two instances with the same kind behave identically. Kinds 0
 * to 8 expect a androidx.navigation.NavOptionsBuilder and call configureEntryN on the nested MainTabNavigator 7 class.
 */
public final class MainTabEventCallback implements Function1 {
    public final int kind;

    public MainTabEventCallback(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each branch casts the argument for itself. Passing a NavOptionsBuilder to kind 10, or a
        // TabItem to kind 3, fails with ClassCastException only when invoked.
        switch (this.kind) {
            case 0:
                return MainTabNavigatorKt$MainTabNavigator$7$1.configureEntry0((NavOptionsBuilder) obj);
            case 1:
                return MainTabNavigatorKt$MainTabNavigator$7$1.configureEntry1((NavOptionsBuilder) obj);
            case 2:
                return MainTabNavigatorKt$MainTabNavigator$7$1.configureEntry2((NavOptionsBuilder) obj);
            case 3:
                return MainTabNavigatorKt$MainTabNavigator$7$1.configureEntry3((NavOptionsBuilder) obj);
            case 4:
                return MainTabNavigatorKt$MainTabNavigator$7$1.configureEntry4((NavOptionsBuilder) obj);
            case 5:
                return MainTabNavigatorKt$MainTabNavigator$7$1.configureEntry5((NavOptionsBuilder) obj);
            case 6:
                return MainTabNavigatorKt$MainTabNavigator$7$1.configureEntry6((NavOptionsBuilder) obj);
            case 7:
                return MainTabNavigatorKt$MainTabNavigator$7$1.configureEntry7((NavOptionsBuilder) obj);
            case 8:
                return MainTabNavigatorKt$MainTabNavigator$7$1.configureEntry8((NavOptionsBuilder) obj);
            case 9:
                return MainTabNavigatorKt.tabItemMapper0((TabItem) obj);
            default:
                return MainTabNavigatorKt.tabItemMapper1((TabItem) obj);
        }
    }
}
