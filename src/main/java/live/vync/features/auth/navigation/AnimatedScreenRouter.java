package live.vync.features.auth.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

import live.vync.features.main.navigation.MainTabNavigatorKt;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

/**
 * One class serves thirty destination contents, chosen by kind. Codes 0-2 go to auth screens and 3
 * and up go to main-tab screens. Renumbering a case changes what every caller already passing that
 * number shows.
 */
public final class AnimatedScreenRouter implements Function4 {
   // Selects which destination content the call is dispatched to.
   public final int kind;
   public final NavHostController navController;

   public AnimatedScreenRouter(NavHostController navController, int kind) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
      // Casting once before the switch works only because every branch takes the same four
      // arguments in the same order. A null p4 throws on unboxing, whatever the kind.
      AnimatedContentScope scope = (AnimatedContentScope) p1;
      NavBackStackEntry entry = (NavBackStackEntry) p2;
      Composer composer = (Composer) p3;
      int changed = (Integer) p4;
      switch(this.kind) {
         case 0:
            return AuthNavigatorKt.authEntryDestination(this.navController, scope, entry, composer, changed);
         case 1:
            return AuthNavigatorKt.authRouteDestination(this.navController, scope, entry, composer, changed);
         case 2:
            return AuthNavigatorKt.authNavDestination(this.navController, scope, entry, composer, changed);
         case 3:
            return MainTabNavigatorKt.renderTabDestination(this.navController, scope, entry, composer, changed);
         case 4:
            return MainTabNavigatorKt.renderAnimatedCarousel(this.navController, scope, entry, composer, changed);
         case 5:
            return MainTabNavigatorKt.renderFeedScreen(this.navController, scope, entry, composer, changed);
         case 6:
            return MainTabNavigatorKt.renderMessagesTab(this.navController, scope, entry, composer, changed);
         case 7:
            return MainTabNavigatorKt.AnimatedFeedContent(this.navController, scope, entry, composer, changed);
         case 8:
            return MainTabNavigatorKt.renderAnimatedSheet(this.navController, scope, entry, composer, changed);
         case 9:
            return MainTabNavigatorKt.renderAnimatedSplash(this.navController, scope, entry, composer, changed);
         case 10:
            return MainTabNavigatorKt.renderAnimatedBanner(this.navController, scope, entry, composer, changed);
         case 11:
            return MainTabNavigatorKt.renderLikesScreen(this.navController, scope, entry, composer, changed);
         case 12:
            return MainTabNavigatorKt.renderDiscoverScreen(this.navController, scope, entry, composer, changed);
         case 13:
            return MainTabNavigatorKt.renderSheetContent(this.navController, scope, entry, composer, changed);
         case 14:
            return MainTabNavigatorKt.AnimatedOverlayContent(this.navController, scope, entry, composer, changed);
         case 15:
            return MainTabNavigatorKt.renderSheetDestination(this.navController, scope, entry, composer, changed);
         case 16:
            return MainTabNavigatorKt.renderSearchTab(this.navController, scope, entry, composer, changed);
         case 17:
            return MainTabNavigatorKt.renderNestedDestination(this.navController, scope, entry, composer, changed);
         case 18:
            return MainTabNavigatorKt.renderSheetWithScope(this.navController, scope, entry, composer, changed);
         case 19:
            return MainTabNavigatorKt.renderRouteDestination(this.navController, scope, entry, composer, changed);
         case 20:
            return MainTabNavigatorKt.renderTabItem(this.navController, scope, entry, composer, changed);
         case 21:
            return MainTabNavigatorKt.AnimatedScreenContent(this.navController, scope, entry, composer, changed);
         case 22:
            return MainTabNavigatorKt.renderEntryDestination(this.navController, scope, entry, composer, changed);
         case 23:
            return MainTabNavigatorKt.AnimatedDetailContent(this.navController, scope, entry, composer, changed);
         case 24:
            return MainTabNavigatorKt.renderAnimatedPager(this.navController, scope, entry, composer, changed);
         case 25:
            return MainTabNavigatorKt.renderSheetEntry(this.navController, scope, entry, composer, changed);
         case 26:
            return MainTabNavigatorKt.renderAnimatedOverlay(this.navController, scope, entry, composer, changed);
         case 27:
            return MainTabNavigatorKt.renderShortsTab(this.navController, scope, entry, composer, changed);
         case 28:
            return MainTabNavigatorKt.renderAnimatedHeader(this.navController, scope, entry, composer, changed);
         // Kind 29, any larger value and any negative value all render AnimatedScreenTransition,
         // so a mistyped kind shows this screen instead of failing.
         default:
            return MainTabNavigatorKt.AnimatedScreenTransition(this.navController, scope, entry, composer, changed);
      }
   }
}
