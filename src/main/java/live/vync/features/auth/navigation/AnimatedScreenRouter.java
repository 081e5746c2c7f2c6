/*
 * Dispatches a four-argument animated-destination call to one of thirty screen renderers chosen by
 * kind, three from the auth navigator and the rest from the main-tab navigator. Each instance
 * captures only a NavHostController, which is passed ahead of the scope, back-stack entry,
 * Composer and change flags, so one class serves many destinations that differ only in kind. The
 * renderer's return value is handed back unchanged.
 */
package live.vync.features.auth.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

import live.vync.features.main.navigation.MainTabNavigatorKt;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

public final class AnimatedScreenRouter implements Function4 {
   // Selects which destination content the call is dispatched to.
   public final int kind;
   /**
    * The only captured state, so the four invoke arguments are the only other inputs a renderer
    * receives from here.
    */
   public final NavHostController navController;

   /**
    * kind is stored without a range check, so values outside 0 to 28 do not fail here but fall to
    * the default renderer when invoked.
    */
   public AnimatedScreenRouter(NavHostController navController, int kind) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
      // All four arguments are cast before the switch, so a wrong type in any slot throws
      // ClassCastException whatever the kind, and a null p4 throws NullPointerException while
      // unboxing.
      AnimatedContentScope scope = (AnimatedContentScope) p1;
      NavBackStackEntry entry = (NavBackStackEntry) p2;
      Composer composer = (Composer) p3;
      int changed = (Integer) p4;
      // The switch selects only the callee, and the argument order never varies across branches.
      switch(this.kind) {
         // Kinds 0 to 2 go to the auth navigator, for example kind 1 calls authRouteDestination
         // with the captured controller.
         case 0:
            return AuthNavigatorKt.authEntryDestination(this.navController, scope, entry, composer, changed);
         case 1:
            return AuthNavigatorKt.authRouteDestination(this.navController, scope, entry, composer, changed);
         case 2:
            return AuthNavigatorKt.authNavDestination(this.navController, scope, entry, composer, changed);
         // From kind 3 on, every case calls a MainTabNavigatorKt renderer with the same five
         // arguments, so adding a screen means adding a case here and constructing instances with
         // the new number.
         case 3:
            return MainTabNavigatorKt.renderExploreRoute(this.navController, scope, entry, composer, changed);
         case 4:
            return MainTabNavigatorKt.renderDeviceSettingsRoute(this.navController, scope, entry, composer, changed);
         case 5:
            return MainTabNavigatorKt.renderCommunityPeopleRoute(this.navController, scope, entry, composer, changed);
         case 6:
            return MainTabNavigatorKt.renderProfilePostSearchRoute(this.navController, scope, entry, composer, changed);
         case 7:
            return MainTabNavigatorKt.renderMessageRequestsRoute(this.navController, scope, entry, composer, changed);
         case 8:
            return MainTabNavigatorKt.renderVideoPlayerRoute(this.navController, scope, entry, composer, changed);
         case 9:
            return MainTabNavigatorKt.renderShortsPlayerRoute(this.navController, scope, entry, composer, changed);
         case 10:
            return MainTabNavigatorKt.renderCreateCommunityDescriptionRoute(this.navController, scope, entry, composer, changed);
         case 11:
            return MainTabNavigatorKt.renderCommunityModerationRoute(this.navController, scope, entry, composer, changed);
         case 12:
            return MainTabNavigatorKt.renderLivestreamRoute(this.navController, scope, entry, composer, changed);
         case 13:
            return MainTabNavigatorKt.renderTranslationLanguageRoute(this.navController, scope, entry, composer, changed);
         case 14:
            return MainTabNavigatorKt.renderArchivedConversationsRoute(this.navController, scope, entry, composer, changed);
         case 15:
            return MainTabNavigatorKt.renderArchiveFeedsRoute(this.navController, scope, entry, composer, changed);
         case 16:
            return MainTabNavigatorKt.renderSavedFeedsRoute(this.navController, scope, entry, composer, changed);
         case 17:
            return MainTabNavigatorKt.renderEditFeedRoute(this.navController, scope, entry, composer, changed);
         case 18:
            return MainTabNavigatorKt.renderAudioRoomRoute(this.navController, scope, entry, composer, changed);
         case 19:
            return MainTabNavigatorKt.renderHashtagFeedRoute(this.navController, scope, entry, composer, changed);
         case 20:
            return MainTabNavigatorKt.renderTrendingRoute(this.navController, scope, entry, composer, changed);
         case 21:
            return MainTabNavigatorKt.renderRewardsIntroRoute(this.navController, scope, entry, composer, changed);
         case 22:
            return MainTabNavigatorKt.renderCommunitySettingsRoute(this.navController, scope, entry, composer, changed);
         case 23:
            return MainTabNavigatorKt.renderHelpSearchRoute(this.navController, scope, entry, composer, changed);
         case 24:
            return MainTabNavigatorKt.renderCreateCommunityPhotoRoute(this.navController, scope, entry, composer, changed);
         case 25:
            return MainTabNavigatorKt.renderShareToChatRoute(this.navController, scope, entry, composer, changed);
         case 26:
            return MainTabNavigatorKt.renderAccountCenterRoute(this.navController, scope, entry, composer, changed);
         case 27:
            return MainTabNavigatorKt.renderCommunityRoomRoute(this.navController, scope, entry, composer, changed);
         case 28:
            return MainTabNavigatorKt.renderSearchHistoryRoute(this.navController, scope, entry, composer, changed);
         // Kind 29, any larger value and any negative value all render renderCreateCommunityDetailsRoute,
         // so a mistyped kind shows this screen instead of failing.
         default:
            return MainTabNavigatorKt.renderCreateCommunityDetailsRoute(this.navController, scope, entry, composer, changed);
      }
   }
}
