/*
 * Turns string-driven player handoff events into Function1 callbacks. Each instance holds a
 * PlayerHandoffBridge, a SingleFeedPlayer and a NavHostController. invoke passes them, together
 * with the incoming String, to whichever of eight MainTabNavigatorKt handoff helpers the selector
 * picks. What each call returns is whatever that helper returns.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function1;

import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.video.bridge.PlayerHandoffBridge;

import androidx.navigation.NavHostController;

public final class FeedPlayerRouteHandler implements Function1 {
    public final int selector;
    public final PlayerHandoffBridge handoffBridge;
    public final SingleFeedPlayer feedPlayer;
    public final NavHostController navigationController;

    /**
     * The parameter order is selector, player, bridge, controller. This differs from the field
     * order, which has the bridge before the player, and callers must follow the parameter order.
     */
    public FeedPlayerRouteHandler(int selector, SingleFeedPlayer singleFeedPlayer, PlayerHandoffBridge playerHandoffBridge, NavHostController navController) {
        this.selector = selector;
        this.handoffBridge = playerHandoffBridge;
        this.feedPlayer = singleFeedPlayer;
        this.navigationController = navController;
    }

    @Override
    public final Object invoke(Object argument) {
        // All eight handlers share the bridge, player and NavHostController value captured at construction.
        // Only the String argument varies per call. Selector 7 and any out-of-range value run
        // bindPlayerHandoffResume.
        switch (this.selector) {
            case 0:
                // Every branch casts the argument to String. A non-String argument throws
                // ClassCastException in whichever branch runs, while a null string is handed to
                // the helper.
                return MainTabNavigatorKt.handlePlayerHandoffBack(this.handoffBridge, this.feedPlayer, this.navigationController, (String) argument);
            case 1:
                return MainTabNavigatorKt.onPlayerHandoffCompleted(this.handoffBridge, this.feedPlayer, this.navigationController, (String) argument);
            case 2:
                return MainTabNavigatorKt.bindPlayerHandoff(this.handoffBridge, this.feedPlayer, this.navigationController, (String) argument);
            case 3:
                return MainTabNavigatorKt.playFeedInBridge(this.handoffBridge, this.feedPlayer, this.navigationController, (String) argument);
            case 4:
                return MainTabNavigatorKt.handlePlayerHandoff(this.handoffBridge, this.feedPlayer, this.navigationController, (String) argument);
            case 5:
                return MainTabNavigatorKt.handlePlayerHandoffStop(this.handoffBridge, this.feedPlayer, this.navigationController, (String) argument);
            case 6:
                return MainTabNavigatorKt.bindPlayerHandoffPreview(this.handoffBridge, this.feedPlayer, this.navigationController, (String) argument);
            default:
                return MainTabNavigatorKt.bindPlayerHandoffResume(this.handoffBridge, this.feedPlayer, this.navigationController, (String) argument);
        }
    }
}
