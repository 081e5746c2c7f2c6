/*
 * Binds a NavHostController to one of thirty single-argument route handlers so it can serve as a
 * one-argument callback. Each invoke casts its argument to the type the chosen handler takes and
 * calls it with the controller first, returning the handler's result. The cast happens inside the
 * selected branch, so the argument type is only checked against the one handler actually reached.
 */
package live.vync.features.auth.navigation;

import kotlin.jvm.functions.Function1;

import live.social.features.home.models.FeedActivityTarget;
import live.vync.features.main.navigation.MainTabNavigatorKt;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavGraphBuilder;

/**
 * Single-argument callback whose value type depends on kind. Most kinds take a String, kinds 4 and
 * 5 take an NavOptionsBuilder, kinds 8, 14 and 26 take a FeedActivityTarget, and the default takes a NavGraphBuilder. A
 * mismatched type throws ClassCastException.
 */
public final class RouteHandler implements Function1 {
   // Selects which route handler the call is dispatched to.
   public final int kind;
   /**
    * The only captured state, passed as the first argument to every handler.
    */
   public final NavHostController navController;

   /**
    * No check ties kind to an argument type; a kind outside 0 to 28 reaches the NavGraphBuilder
    * branch.
    */
   public RouteHandler(NavHostController navController, int kind) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object value) {
      // A null value passes any reference cast, so null reaches the chosen handler unchanged and
      // its outcome depends on that handler.
      switch (this.kind) {
         // Kinds 0 to 2 use AuthNavigatorKt handlers, and kind 3 onward use MainTabNavigatorKt.
         case 0:
            return AuthNavigatorKt.openAuthRoute(this.navController, (String) value);
         case 1:
            return AuthNavigatorKt.handleAuthRoute(this.navController, (String) value);
         case 2:
            return AuthNavigatorKt.submitAuthRoute(this.navController, (String) value);
         case 3:
            return MainTabNavigatorKt.openProfileRoute(this.navController, (String) value);
         case 4:
            // A caller passing a String with kind 4 or 5 gets ClassCastException here instead of a
            // string route.
            return MainTabNavigatorKt.handleNavigationEvent(this.navController, (NavOptionsBuilder) value);
         case 5:
            return MainTabNavigatorKt.onRouteAccepted(this.navController, (NavOptionsBuilder) value);
         case 6:
            return MainTabNavigatorKt.onProfileRouteClicked(this.navController, (String) value);
         case 7:
            return MainTabNavigatorKt.onRouteNavigated(this.navController, (String) value);
         case 8:
            // Kinds 8, 14 and 26 take the same FeedActivityTarget type but call different
            // handlers, so swapping those numbers changes behaviour without any type error.
            return MainTabNavigatorKt.openFeedActivityTarget(this.navController, (FeedActivityTarget) value);
         case 9:
            // From here the String handlers resume; each receives the value as given, with no
            // trimming or validation at this level.
            return MainTabNavigatorKt.handleTabNameAction(this.navController, (String) value);
         case 10:
            return MainTabNavigatorKt.handleTabSearch(this.navController, (String) value);
         case 11:
            return MainTabNavigatorKt.openRouteById(this.navController, (String) value);
         case 12:
            return MainTabNavigatorKt.openDetailRoute(this.navController, (String) value);
         case 13:
            return MainTabNavigatorKt.onSettingsRouteClicked(this.navController, (String) value);
         case 14:
            return MainTabNavigatorKt.openFeedTarget(this.navController, (FeedActivityTarget) value);
         case 15:
            return MainTabNavigatorKt.onTabLabelSelected(this.navController, (String) value);
         case 16:
            return MainTabNavigatorKt.onTagSelected(this.navController, (String) value);
         case 17:
            return MainTabNavigatorKt.onAlertAcknowledged(this.navController, (String) value);
         case 18:
            return MainTabNavigatorKt.onTabRouteSelected(this.navController, (String) value);
         case 19:
            return MainTabNavigatorKt.handleRouteSelected(this.navController, (String) value);
         case 20:
            return MainTabNavigatorKt.onDeepLinkReceived(this.navController, (String) value);
         case 21:
            return MainTabNavigatorKt.openChatRoute(this.navController, (String) value);
         case 22:
            return MainTabNavigatorKt.openLinkedRoute(this.navController, (String) value);
         case 23:
            return MainTabNavigatorKt.onDeepLinkHandled(this.navController, (String) value);
         case 24:
            return MainTabNavigatorKt.onItemTapped(this.navController, (String) value);
         case 25:
            return MainTabNavigatorKt.updateSearchQuery(this.navController, (String) value);
         case 26:
            return MainTabNavigatorKt.openFeedActivity(this.navController, (FeedActivityTarget) value);
         case 27:
            return MainTabNavigatorKt.onSearchSubmitted(this.navController, (String) value);
         case 28:
            // Last String kind; kind 29 is the first to take a different type.
            return MainTabNavigatorKt.openRouteFromString(this.navController, (String) value);
         // Kind 29 and every unlisted kind cast the value to NavGraphBuilder. A wrong kind given a String
         // therefore fails at this cast instead of reaching a String handler.
         default:
            return MainTabNavigatorKt.onNavigationHandled(this.navController, (NavGraphBuilder) value);
      }
   }
}
