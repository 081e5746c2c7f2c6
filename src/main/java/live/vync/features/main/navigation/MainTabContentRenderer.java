/*
 * Chooses which destination's content to draw from a fixed int kind. The constructor captures a
 * NavHostController and the kind. Each invoke unpacks its four arguments and forwards them to one
 * renderXRoute function in MainTabNavigatorKt, returning that function's result unchanged. Because
 * kind never changes, an instance always draws the same route. The controller it forwards is
 * always the one given at construction, never one taken from the back stack entry.
 */
package live.vync.features.main.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

/**
 * Renders one navigation destination's content. The four arguments arrive as an
 * AnimatedContentScope, a androidx.navigation.NavBackStackEntry back stack entry, a Composer and an Integer. All four are
 * forwarded with the captured navController, in that order after it.
 */
public final class MainTabContentRenderer implements Function4 {
    /**
     * This is the only thing that tells one instance's content from another's, since every branch
     * receives the same navController and four arguments.
     */
    public final int kind;
    /**
     * Every branch receives this as its first argument, so instances built with the same
     * controller hand their render functions that same object.
     */
    public final androidx.navigation.NavHostController navController;

    public MainTabContentRenderer(androidx.navigation.NavHostController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    /**
     * invoke never checks that the entry's route matches the kind. Whatever entry arrives is
     * handed to the route that kind selects.
     */
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // All four casts and the unboxing run before the switch. A wrong argument type or a null
        // Integer therefore throws no matter which kind is set.
        int i = this.kind;
        AnimatedContentScope AnimatedNavHost = (AnimatedContentScope) obj;
        androidx.navigation.NavBackStackEntry navBackStackEntry = (androidx.navigation.NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Integer) obj4).intValue();
        // Kinds 0 to 28 each map to the content of one route. Any other value, negatives included,
        // renders renderSettingsRoute. A route added as kind 30 therefore needs its own case, or it
        // shows renderSettingsRoute's content without any error.
        switch (i) {
            // Example: kind 2 invoked with (scope, entry, composer, 0) calls
            // renderSearchRoute(navController, scope, entry, composer, 0). Kind 29 or -1 calls
            // renderSettingsRoute with the same arguments.
            case 0:
                return MainTabNavigatorKt.renderVideoRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 1:
                return MainTabNavigatorKt.renderHomeRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 2:
                return MainTabNavigatorKt.renderSearchRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 3:
                return MainTabNavigatorKt.renderRewardsRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 4:
                return MainTabNavigatorKt.renderAiChatRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 5:
                return MainTabNavigatorKt.renderCommunitiesRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 6:
                return MainTabNavigatorKt.renderMessagingRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 7:
                return MainTabNavigatorKt.renderProfileRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 8:
                return MainTabNavigatorKt.renderUserProfileRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 9:
                return MainTabNavigatorKt.renderCommentsRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 10:
                return MainTabNavigatorKt.renderCommentDetailRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 11:
                return MainTabNavigatorKt.renderChatRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 12:
                return MainTabNavigatorKt.renderFeedActivityRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 13:
                return MainTabNavigatorKt.renderHashtagRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 14:
                return MainTabNavigatorKt.renderQuoteRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 15:
                return MainTabNavigatorKt.renderFeedComposerRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 16:
                return MainTabNavigatorKt.renderEditPostRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 17:
                return MainTabNavigatorKt.renderCommunityDetailsRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 18:
                return MainTabNavigatorKt.renderCommunitySearchRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 19:
                return MainTabNavigatorKt.renderEditCommunityOverviewRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 20:
                return MainTabNavigatorKt.renderEditCommunitySocialLinksRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 21:
                return MainTabNavigatorKt.renderEditCommunityPurposeRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 22:
                return MainTabNavigatorKt.renderNotificationsRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 23:
                return MainTabNavigatorKt.renderWalletRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 24:
                return MainTabNavigatorKt.renderGiftsAndLevelRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 25:
                return MainTabNavigatorKt.renderScheduledPostsRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 26:
                return MainTabNavigatorKt.renderDocumentViewerRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 27:
                return MainTabNavigatorKt.renderBoughtRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            case 28:
                return MainTabNavigatorKt.renderGroupInvitesRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
            default:
                // The default result is returned like every other branch's, so a caller cannot
                // tell from the return value that kind was out of range.
                return MainTabNavigatorKt.renderSettingsRoute(this.navController, AnimatedNavHost, navBackStackEntry, composer, intValue);
        }
    }
}
