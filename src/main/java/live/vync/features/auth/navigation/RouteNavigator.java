package live.vync.features.auth.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavHostController;

/**
 * Two-argument callback whose argument types depend on kind. Kind 12 takes a String and a
 * Boolean, kind 13 two Strings. Kinds 0 to 11, which nothing constructs, stand in
 * RouteNavigatorInternals.java, left out of the build.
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
