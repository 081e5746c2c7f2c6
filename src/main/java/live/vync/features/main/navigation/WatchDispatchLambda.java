/*
 * Packs six single-argument callbacks into one Function1 whose two captured Object slots take a
 * different meaning for each id, so only the casts in invoke check their types. The constructor
 * accepts anything. A mismatch between the id and the captured values surfaces as
 * ClassCastException on the first call, not when the instance is built.
 */
package live.vync.features.main.navigation;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.watch.WatchViewModel;

public final class WatchDispatchLambda implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int id;
    public final Object first;
    public final Object second;

    public WatchDispatchLambda(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 2 and 4 receive a DisposableEffectScope, so those bodies serve as DisposableEffect
        // blocks. The other ids take a String, a androidx.navigation.NavOptionsBuilder or an Integer.
        switch (this.id) {
            case 0:
                // Id 0 expects a String and then a NavHostController in the slots, and calls into
                // MainTabNavigatorKt$MainTabNavigator$9$1 instead of MainTabNavigatorKt.
                return MainTabNavigatorKt$MainTabNavigator$9$1.navigateToTab((String) this.first, (androidx.navigation.NavHostController) this.second, (androidx.navigation.NavOptionsBuilder) obj);
            case 1:
                String query = (String) obj;
                return MainTabNavigatorKt.updateWatchSearchQuery((WatchViewModel) this.first, (MutableState) this.second, query);
            case 2:
                return MainTabNavigatorKt.registerNavigationEffect((Context) this.first, (androidx.navigation.NavHostController) this.second, (DisposableEffectScope) obj);
            case 3:
                String path = (String) this.first;
                // The slot order here is String then Context, the reverse of id 2, which keeps the
                // Context first; the captured String goes ahead of the String argument.
                return MainTabNavigatorKt.onPathChanged((Context) this.second, path, (String) obj);
            case 4:
                return MainTabNavigatorKt.registerWatchLifecycle((LifecycleOwner) this.first, (WatchViewModel) this.second, (DisposableEffectScope) obj);
            default:
                Function1 function1 = (Function1) this.first;
                // Any id outside 0 to 4 lands here and expects a Function1 in the first slot and a
                // List in the second.
                return MainTabNavigatorKt.renderTabBarItems((List) this.second, (Integer) obj, function1);
        }
    }
}
