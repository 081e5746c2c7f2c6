/*
 * Renders one of two player-related navigation destinations as a Function4 composable callback.
 * The controller, the onNavigate callback, the handoff bridge, the feed player and a MutableState
 * are fixed at construction. Each invocation supplies the AnimatedContentScope, NavBackStackEntry,
 * Composer and an int, and all of these go together to either renderPlayerRouteContent or
 * renderMainTabSheet.
 */
package live.vync.features.main.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.video.bridge.PlayerHandoffBridge;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

public final class PlayerAnimatedContent implements Function4 {
    public final int selector;
    public final NavHostController navigationController;
    public final Function1 onNavigate;
    public final PlayerHandoffBridge handoffBridge;
    public final SingleFeedPlayer feedPlayer;
    /**
     * The same MutableState object is handed to every call, so any value held in it lasts beyond a
     * single invoke.
     */
    public final MutableState playerState;

    public PlayerAnimatedContent(NavHostController navController, Function1 onNavigate, PlayerHandoffBridge playerHandoffBridge, SingleFeedPlayer singleFeedPlayer, MutableState mutableState, int selector) {
        this.selector = selector;
        this.navigationController = navController;
        this.onNavigate = onNavigate;
        this.handoffBridge = playerHandoffBridge;
        this.feedPlayer = singleFeedPlayer;
        this.playerState = mutableState;
    }

    @Override
    public final Object invoke(Object contentScope, Object backStackEntry, Object composer, Object value) {
        // Only selector 0 renders the player route content. 1 and any other value render the main
        // tab sheet, and both branches unbox value, so a null there throws NullPointerException.
        switch (this.selector) {
            case 0:
                return MainTabNavigatorKt.renderPlayerRouteContent(this.navigationController, this.onNavigate, this.handoffBridge, this.feedPlayer, this.playerState, (AnimatedContentScope) contentScope, (NavBackStackEntry) backStackEntry, (Composer) composer, ((Integer) value).intValue());
            default:
                return MainTabNavigatorKt.renderMainTabSheet(this.navigationController, this.onNavigate, this.handoffBridge, this.feedPlayer, this.playerState, (AnimatedContentScope) contentScope, (NavBackStackEntry) backStackEntry, (Composer) composer, ((Integer) value).intValue());
        }
    }
}
