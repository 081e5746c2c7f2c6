/*
 * Adapts one of three auth-navigator destination bodies to the four-argument Function4 form that
 * an animated navigation destination calls with its AnimatedContentScope, NavBackStackEntry,
 * Composer and change-flags Integer. The captured onAction and navController are passed first,
 * followed by the four call arguments cast to their types, and kind alone picks the target.
 */
package live.vync.features.auth.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

public final class AnimatedNavContent implements Function4 {
   // Selects which destination content the call is dispatched to.
   public final int kind;
   public final Function0 onAction;
   public final NavHostController navController;

   public AnimatedNavContent(NavHostController navController, Function0 onAction, int kind) {
      this.kind = kind;
      this.navController = navController;
      this.onAction = onAction;
   }

   /**
    * Fixes kind at 2, which reaches the default branch and so renders authDestinationWithHandler.
    */
   public AnimatedNavContent(Function0 onAction, NavHostController navController) {
      this.kind = 2;
      this.onAction = onAction;
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third, Object fourth) {
      switch(this.kind) {
         case 0:
            AnimatedContentScope scope = (AnimatedContentScope)first;
            NavBackStackEntry entry = (NavBackStackEntry)second;
            Composer composer = (Composer)third;
            // Unboxing the fourth argument throws NullPointerException if it is null, and a wrong
            // type in any slot throws ClassCastException.
            int changed = (Integer)fourth;
            return AuthNavigatorKt.authDestinationWithAction(this.onAction, this.navController, scope, entry, composer, changed);
         case 1:
            scope = (AnimatedContentScope)first;
            entry = (NavBackStackEntry)second;
            composer = (Composer)third;
            changed = (Integer)fourth;
            return AuthNavigatorKt.authDestinationWithCallback(this.onAction, this.navController, scope, entry, composer, changed);
         // Catches 2 and every other value except 0 and 1.
         default:
            scope = (AnimatedContentScope)first;
            entry = (NavBackStackEntry)second;
            composer = (Composer)third;
            changed = (Integer)fourth;
            return AuthNavigatorKt.authDestinationWithHandler(this.onAction, this.navController, scope, entry, composer, changed);
      }
   }
}
