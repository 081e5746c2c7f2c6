package live.vync.features.main.navigation;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import live.social.features.cylara.CylaRaGiftState;
import live.vync.features.cylara.watch.WatchViewModel;

/**
 * The single captured object's type must match the kind. Kind 0 needs an CylaRaGiftState, 1 a
 * State, 2 a WatchViewModel, and any other value a Function0, or invoke throws ClassCastException.
 */
public final class MainTabSourceCallback implements Function0 {
    public final int kind;
    public final Object captured;

    public MainTabSourceCallback(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MainTabNavigatorKt.readGiftState((CylaRaGiftState) this.captured);
            case 1:
                return MainTabNavigatorKt.readState((State) this.captured);
            case 2:
                return MainTabNavigatorKt.readWatchState((WatchViewModel) this.captured);
            default:
                return MainTabNavigatorKt.invokeCallback((Function0) this.captured);
        }
    }
}
