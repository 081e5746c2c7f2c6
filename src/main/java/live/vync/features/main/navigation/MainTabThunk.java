package live.vync.features.main.navigation;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.watch.WatchViewModel;

/**
 * Zero-argument thunk whose two untyped slots are read per id. Id 0 expects a Context and a
 * MutableState, and every other id expects a WatchViewModel and an CylaRaManager. A wrong type
 * fails with ClassCastException only when the thunk is invoked, not at construction.
 */
public final class MainTabThunk implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int id;
    public final Object first;
    public final Object second;

    public MainTabThunk(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return MainTabNavigatorKt.showCylaRaOverlay((Context) this.first, (MutableState) this.second);
            default:
                return MainTabNavigatorKt.syncWatchCylaRa((WatchViewModel) this.first, (CylaRaManager) this.second);
        }
    }
}
