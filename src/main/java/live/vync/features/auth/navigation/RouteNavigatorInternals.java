/*
 * Dispatches on an int kind to one of twelve route functions. Each call passes the nav controller
 * plus the two arguments, cast to the types that kind expects. Kinds 0 to 5 and 8 to 11 take two
 * Strings, kind 6 takes a Composer and an Integer, and kind 7 takes a String and a Boolean.
 * Whatever the chosen function returns is passed back unchanged. A wrong argument type throws
 * ClassCastException, and a kind outside 0 to 11 throws IllegalArgumentException.
 */
package live.vync.features.auth.navigation;

import androidx.compose.runtime.Composer;

import live.vync.features.main.navigation.MainTabNavigatorKt;

import androidx.navigation.NavHostController;

/**
 * Kinds 0 to 11 of RouteNavigator, which nothing in the program constructs (ChatNavigationKt builds
 * kinds 12 and 13). They call route functions of another version (AuthNavigatorKt's
 * open/handle/submitAuthRoutePair, which no file holds). Left out of the build (README).
 */
final class RouteNavigatorInternals {
   /**
    * The private constructor prevents instances; callers use only the static invoke.
    */
   private RouteNavigatorInternals() {
   }

   static Object invoke(NavHostController navController, int kind, Object first, Object second) {
      switch(kind) {
         case 0:
            // firstArg and secondArg are declared in case 0 but stay in scope for the later cases,
            // since a switch body is one block. Each later case assigns them before use.
            String firstArg = (String)first;
            String secondArg = (String)second;
            return AuthNavigatorKt.openAuthRoutePair(navController, firstArg, secondArg);
         case 1:
            firstArg = (String)first;
            secondArg = (String)second;
            return AuthNavigatorKt.handleAuthRoutePair(navController, firstArg, secondArg);
         case 2:
            firstArg = (String)first;
            secondArg = (String)second;
            return AuthNavigatorKt.submitAuthRoutePair(navController, firstArg, secondArg);
         case 3:
            firstArg = (String)first;
            secondArg = (String)second;
            return MainTabNavigatorKt.openTabRouteWithArgs(navController, firstArg, secondArg);
         case 4:
            firstArg = (String)first;
            secondArg = (String)second;
            return MainTabNavigatorKt.onRouteChangedWithArgs(navController, firstArg, secondArg);
         case 5:
            firstArg = (String)first;
            secondArg = (String)second;
            return MainTabNavigatorKt.handleDualStringAction(navController, firstArg, secondArg);
         case 6:
            Composer composer = (Composer)first;
            // Unboxing a null Integer throws NullPointerException, so second must be non-null for
            // this kind.
            int changed = (Integer)second;
            return MainTabNavigatorKt.renderSwipeablePage(navController, composer, changed);
         case 7:
            firstArg = (String)first;
            // The Boolean must be non-null, because unboxing null throws.
            boolean flag = ((Boolean)second).booleanValue();
            return MainTabNavigatorKt.handleAccountChange(navController, firstArg, flag);
         case 8:
            firstArg = (String)first;
            secondArg = (String)second;
            return MainTabNavigatorKt.onRangeSelected(navController, firstArg, secondArg);
         case 9:
            firstArg = (String)first;
            secondArg = (String)second;
            return MainTabNavigatorKt.onPairSelected(navController, firstArg, secondArg);
         case 10:
            firstArg = (String)first;
            secondArg = (String)second;
            return MainTabNavigatorKt.handleTabRouteChange(navController, firstArg, secondArg);
         case 11:
            firstArg = (String)first;
            secondArg = (String)second;
            return MainTabNavigatorKt.handleStringPair(navController, firstArg, secondArg);
         // Any other kind, including negative ones, ends here, and the exception message names the
         // kind that was passed.
         default:
            throw new IllegalArgumentException("kind " + kind);
      }
   }
}
