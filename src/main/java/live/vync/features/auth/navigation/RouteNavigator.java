package live.vync.features.auth.navigation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.main.navigation.MainTabNavigatorKt;

import androidx.navigation.NavHostController;
import androidx.navigation.NavController;

/**
 * Two-argument callback whose argument types depend on kind. Most kinds take two Strings. Kind 6
 * takes a Composer and changed flags, and kinds 7 and 12 take a String and a Boolean.
 */
public final class RouteNavigator implements Function2 {
   // Selects which route handler the call is dispatched to.
   public final int kind;
   public final NavHostController navController;

   public RouteNavigator(NavHostController navController, int kind) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.kind) {
         case 0:
            String firstArg = (String)first;
            String secondArg = (String)second;
            return AuthNavigatorKt.openAuthRoutePair(this.navController, firstArg, secondArg);
         case 1:
            firstArg = (String)first;
            secondArg = (String)second;
            return AuthNavigatorKt.handleAuthRoutePair(this.navController, firstArg, secondArg);
         case 2:
            firstArg = (String)first;
            secondArg = (String)second;
            return AuthNavigatorKt.submitAuthRoutePair(this.navController, firstArg, secondArg);
         case 3:
            firstArg = (String)first;
            secondArg = (String)second;
            return MainTabNavigatorKt.openTabRouteWithArgs(this.navController, firstArg, secondArg);
         case 4:
            firstArg = (String)first;
            secondArg = (String)second;
            return MainTabNavigatorKt.onRouteChangedWithArgs(this.navController, firstArg, secondArg);
         case 5:
            firstArg = (String)first;
            secondArg = (String)second;
            return MainTabNavigatorKt.handleDualStringAction(this.navController, firstArg, secondArg);
         case 6:
            Composer composer = (Composer)first;
            int changed = (Integer)second;
            return MainTabNavigatorKt.renderSwipeablePage(this.navController, composer, changed);
         case 7:
            firstArg = (String)first;
            // The Boolean must be non-null, because unboxing null throws.
            boolean flag = ((Boolean)second).booleanValue();
            return MainTabNavigatorKt.handleAccountChange(this.navController, firstArg, flag);
         case 8:
            firstArg = (String)first;
            secondArg = (String)second;
            return MainTabNavigatorKt.onRangeSelected(this.navController, firstArg, secondArg);
         case 9:
            firstArg = (String)first;
            secondArg = (String)second;
            return MainTabNavigatorKt.onPairSelected(this.navController, firstArg, secondArg);
         case 10:
            firstArg = (String)first;
            secondArg = (String)second;
            return MainTabNavigatorKt.handleTabRouteChange(this.navController, firstArg, secondArg);
         case 11:
            firstArg = (String)first;
            secondArg = (String)second;
            return MainTabNavigatorKt.handleStringPair(this.navController, firstArg, secondArg);
         case 12:
            Unit result;
            // The route is built by concatenation: first "g1" with true gives
            // "group_members/g1?community=true". first is inserted as is, so a '/' or '?' inside
            // it becomes part of the path or query, and a null becomes the text "null".
            this.navController.navigate("group_members/" + (String)first + "?community=" + ((Boolean)second).booleanValue());
            result = Unit.INSTANCE;
            return result;
         // Kind 13 and every unlisted kind build "chat_rules_restrictions/<first>/<second>". For
         // example, "c1" and "r2" give "chat_rules_restrictions/c1/r2".
         default:
            this.navController.navigate("chat_rules_restrictions/" + (String)first + "/" + (String)second);
            result = Unit.INSTANCE;
            return result;
      }
   }
}
