/*
 * Binds a NavHostController to one navigation action so the pair can be passed wherever a
 * no-argument callback is expected. Each invoke reads kind and calls the matching function with
 * the controller as its only argument; nothing else is captured or passed.
 */
package live.vync.features.auth.navigation;

import kotlin.jvm.functions.Function0;

import live.vync.features.main.navigation.MainTabNavigatorKt;

import androidx.navigation.NavHostController;

/**
 * A no-argument action bound to one NavHostController. kind picks one of thirty actions, with 0-8 from the auth
 * navigator and 9 and up from the main-tab navigator. Whatever the chosen function returns is
 * passed through.
 */
public final class NavigationActionProvider implements Function0 {
   // Selects which navigation action the call is dispatched to.
   public final int kind;
   /**
    * Held for the provider's lifetime and used as is on each invoke, so the action sees whatever
    * back stack the controller has at call time.
    */
   public final NavHostController navController;

   /**
    * kind is not range-checked; a negative or too-large value is accepted here and resolves to the
    * default action on invoke.
    */
   public NavigationActionProvider(NavHostController navController, int kind) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Object invoke() {
      // The switch only routes the call; no branch inspects or alters the controller before
      // handing it over.
      switch(this.kind) {
         // Kinds 0 to 8 call AuthNavigatorKt actions.
         case 0:
            return AuthNavigatorKt.handleAuthNavigation(this.navController);
         case 1:
            return AuthNavigatorKt.performAuthNavigation(this.navController);
         case 2:
            return AuthNavigatorKt.runAuthNavigation(this.navController);
         case 3:
            return AuthNavigatorKt.triggerAuthNavigation(this.navController);
         case 4:
            return AuthNavigatorKt.applyAuthNavigation(this.navController);
         case 5:
            return AuthNavigatorKt.executeAuthNavigation(this.navController);
         case 6:
            return AuthNavigatorKt.dispatchAuthNavigation(this.navController);
         case 7:
            return AuthNavigatorKt.completeAuthNavigation(this.navController);
         case 8:
            return AuthNavigatorKt.continueAuthNavigation(this.navController);
         // Kinds 9 to 28 switch to MainTabNavigatorKt, for example kind 10 calls openHomeScreen.
         case 9:
            return MainTabNavigatorKt.runSheetAction(this.navController);
         case 10:
            return MainTabNavigatorKt.openHomeScreen(this.navController);
         case 11:
            return MainTabNavigatorKt.onSettingsOpened(this.navController);
         case 12:
            return MainTabNavigatorKt.onScreenDisposed(this.navController);
         case 13:
            return MainTabNavigatorKt.openHistoryRoute(this.navController);
         case 14:
            return MainTabNavigatorKt.onScreenResumed(this.navController);
         case 15:
            return MainTabNavigatorKt.applyNavigationStep(this.navController);
         case 16:
            return MainTabNavigatorKt.runTabAction(this.navController);
         case 17:
            return MainTabNavigatorKt.invokeTabCallback(this.navController);
         case 18:
            return MainTabNavigatorKt.openPrivacyRoute(this.navController);
         case 19:
            return MainTabNavigatorKt.invokeTabAfterLoad(this.navController);
         case 20:
            return MainTabNavigatorKt.openSavedRoute(this.navController);
         case 21:
            return MainTabNavigatorKt.confirmSheetAction(this.navController);
         case 22:
            return MainTabNavigatorKt.onRetryClicked(this.navController);
         case 23:
            return MainTabNavigatorKt.onHomeRefreshed(this.navController);
         case 24:
            return MainTabNavigatorKt.openTabRoute(this.navController);
         case 25:
            return MainTabNavigatorKt.openStudioRoute(this.navController);
         case 26:
            return MainTabNavigatorKt.dismissSheetAction(this.navController);
         case 27:
            return MainTabNavigatorKt.completeSheetAction(this.navController);
         case 28:
            return MainTabNavigatorKt.returnToTab(this.navController);
         // Catches kind 29 and every value outside 0 to 28, so a mistyped kind runs
         // onDiscoverOpened rather than throwing.
         default:
            return MainTabNavigatorKt.onDiscoverOpened(this.navController);
      }
   }
}
