/*
 * Exposes two route content bodies as a Function4 that takes an AnimatedContentScope, a
 * NavBackStackEntry, a Composer and an int. Each instance captures a NavHostController, a
 * PlayerHandoffBridge and a SingleFeedPlayer. invoke casts the four arguments and passes them to
 * MainTabNavigatorKt after the three captured values.
 */
package live.vync.features.main.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.video.bridge.PlayerHandoffBridge;

public final class PlayerRouteContentLambda implements Function4 {
    // Selects which lambda body invoke() runs.
    public final int id;
    public final androidx.navigation.NavHostController navigator;
    public final PlayerHandoffBridge handoffBridge;
    public final SingleFeedPlayer player;

    /**
     * Parameter order here differs from the callee order: player comes before navigator in this
     * constructor, but navigator is passed first at invoke time.
     */
    public PlayerRouteContentLambda(int id, SingleFeedPlayer player, PlayerHandoffBridge handoffBridge, androidx.navigation.NavHostController navigator) {
        this.id = id;
        this.navigator = navigator;
        this.handoffBridge = handoffBridge;
        this.player = player;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.id) {
            case 0:
                AnimatedContentScope animatedNavigate = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                // A null fourth argument fails here on unboxing, and a non-Integer one fails on
                // the cast.
                int i = (Integer) obj4;
                return MainTabNavigatorKt.FeedPlayerOverlayContent(this.navigator, this.handoffBridge, this.player, animatedNavigate, it, composer, i);
            // Every id except 0 renders PlayerTransitionContent.
            default:
                AnimatedContentScope animatedNavigate2 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it2 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer2 = (Composer) obj3;
                int i2 = (Integer) obj4;
                return MainTabNavigatorKt.PlayerTransitionContent(this.navigator, this.handoffBridge, this.player, animatedNavigate2, it2, composer2, i2);
        }
    }
}
