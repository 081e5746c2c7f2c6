/*
 * Adapts two composable bodies to Function2 so they can be passed where a (Composer, int) content
 * lambda is taken. Each instance captures a route, a NavHostController, a callback, a
 * PlayerHandoffBridge, a SingleFeedPlayer and a MutableState. invoke unpacks the Composer and the
 * int, then forwards the six captured values and those two to MainTabNavigatorKt.
 */
package live.vync.features.main.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.video.bridge.PlayerHandoffBridge;

/**
 * Id 0 runs PlayerStatusContent, and every other id runs renderPlayerHandoff with the same
 * arguments in the same order.
 */
public final class MainTabComposableLambda implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int id;
    public final String route;
    public final androidx.navigation.NavHostController navigator;
    public final Function1 callback;
    public final PlayerHandoffBridge handoffBridge;
    public final SingleFeedPlayer player;
    public final MutableState state;

    public MainTabComposableLambda(String route, androidx.navigation.NavHostController navigator, Function1 callback, PlayerHandoffBridge handoffBridge,
            SingleFeedPlayer player, MutableState state, int id) {
        this.id = id;
        this.route = route;
        this.navigator = navigator;
        this.callback = callback;
        this.handoffBridge = handoffBridge;
        this.player = player;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                // Unboxing throws NullPointerException if the second argument is null, and
                // ClassCastException if it is not an Integer.
                int i = (Integer) obj2;
                return MainTabNavigatorKt.PlayerStatusContent(this.route, this.navigator, this.callback, this.handoffBridge, this.player, this.state, composer, i);
            default:
                Composer composer2 = (Composer) obj;
                int i2 = (Integer) obj2;
                return MainTabNavigatorKt.renderPlayerHandoff(this.route, this.navigator, this.callback, this.handoffBridge, this.player, this.state, composer2, i2);
        }
    }
}
