/*
 * Supplies callbacks for NavArgumentBuilder, the receiver that a Navigation library navArgument
 * block configures. Each instance is built with a selector. When invoked, it passes the builder to
 * the matching MainTabNavigatorKt function and returns that function's result.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function1;

import androidx.navigation.NavArgumentBuilder;

/**
 * Thirty callbacks share one class and hold no state beyond selector. Each receives the same
 * argument, cast to NavArgumentBuilder.
 */
public final class TabDestinationDispatcher implements Function1 {
    /**
     * The selector is final, so an instance keeps the same target for its whole life. It is also
     * public, so callers can read which branch an instance takes.
     */
    public final int selector;

    public TabDestinationDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object argument) {
        int i = this.selector;
        // The cast happens once, before the switch. So a non-NavArgumentBuilder argument throws
        // ClassCastException for every selector, default included. A null argument passes the cast
        // and reaches the chosen helper.
        NavArgumentBuilder navArgumentBuilder = (NavArgumentBuilder) argument;
        // Selectors 0 to 28 each map to one helper. 29 and every value outside 0 to 28, negatives
        // included, go to runPlayerPrimaryAltAction, so an out-of-range selector does not fail
        // here and quietly runs that helper.
        switch (i) {
            case 0:
                // Each branch returns the helper's result directly with nothing added, so what
                // invoke returns depends entirely on the selected helper.
                return MainTabNavigatorKt.onPlayerDismissed(navArgumentBuilder);
            case 1:
                return MainTabNavigatorKt.onMediaFocusLost(navArgumentBuilder);
            case 2:
                return MainTabNavigatorKt.openLanguageRoute(navArgumentBuilder);
            case 3:
                return MainTabNavigatorKt.runPlayerNonaryAction(navArgumentBuilder);
            case 4:
                return MainTabNavigatorKt.onVideoPlaybackToggled(navArgumentBuilder);
            case 5:
                return MainTabNavigatorKt.runPlayerOctonaryAction(navArgumentBuilder);
            case 6:
                // A new helper needs a new case number above the default's current reach. Java
                // rejects a duplicate case label at compile time. Any number above 28 already
                // reaches the default, so giving it a case changes what existing instances built
                // with that number do.
                return MainTabNavigatorKt.configureNavArgument(navArgumentBuilder);
            case 7:
                return MainTabNavigatorKt.onMediaEvent(navArgumentBuilder);
            case 8:
                return MainTabNavigatorKt.onMiniPlayerClosed(navArgumentBuilder);
            case 9:
                return MainTabNavigatorKt.runPlayerTertiaryAction(navArgumentBuilder);
            case 10:
                return MainTabNavigatorKt.configureTabArgument(navArgumentBuilder);
            case 11:
                return MainTabNavigatorKt.openInboxRoute(navArgumentBuilder);
            case 12:
                return MainTabNavigatorKt.openLiveStreamRoute(navArgumentBuilder);
            case 13:
                return MainTabNavigatorKt.onMiniPlayerDismissed(navArgumentBuilder);
            case 14:
                return MainTabNavigatorKt.onPlaybackEnded(navArgumentBuilder);
            case 15:
                return MainTabNavigatorKt.runPlayerRefresh(navArgumentBuilder);
            case 16:
                return MainTabNavigatorKt.runPlayerQuaternaryAction(navArgumentBuilder);
            case 17:
                return MainTabNavigatorKt.runPlayerSecondaryAltAction(navArgumentBuilder);
            case 18:
                return MainTabNavigatorKt.openLeaderboardRoute(navArgumentBuilder);
            case 19:
                return MainTabNavigatorKt.runPlayerDuodenaryAction(navArgumentBuilder);
            case 20:
                return MainTabNavigatorKt.onFeedRefresh(navArgumentBuilder);
            case 21:
                return MainTabNavigatorKt.runPlayerDenaryAction(navArgumentBuilder);
            case 22:
                return MainTabNavigatorKt.runPlayerCleanup(navArgumentBuilder);
            case 23:
                return MainTabNavigatorKt.runPlayerUndenaryAction(navArgumentBuilder);
            case 24:
                return MainTabNavigatorKt.configureRouteArgument(navArgumentBuilder);
            case 25:
                return MainTabNavigatorKt.runPlayerQuinaryAction(navArgumentBuilder);
            case 26:
                return MainTabNavigatorKt.onFeedRefreshed(navArgumentBuilder);
            case 27:
                return MainTabNavigatorKt.openCylaRaRoute(navArgumentBuilder);
            case 28:
                return MainTabNavigatorKt.runPlayerToggle(navArgumentBuilder);
            default:
                return MainTabNavigatorKt.runPlayerPrimaryAltAction(navArgumentBuilder);
        }
    }
}
