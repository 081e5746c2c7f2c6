/*
 * Wraps one of two auth screens as a Composer-and-flags Function2, holding the route, view model,
 * back and success callbacks and two resource ids, all passed unchanged and in the same order to
 * whichever screen kind selects.
 */
package live.vync.features.auth.navigation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.AuthViewModel;

public final class AuthScreenContent implements Function2 {
   // Selects which composable the call is dispatched to.
   public final int kind;
   public final String route;
   public final AuthViewModel viewModel;
   public final Function0 onBack;
   public final Function0 onSuccess;
   public final int titleRes;
   public final int messageRes;

   /**
    * Sets kind 0, so invoke renders authRouteScreen; parameter order is the only difference from
    * the other constructor, and it is what picks the screen.
    */
   public AuthScreenContent(AuthViewModel viewModel, Function0 onBack, Function0 onSuccess, String route, int titleRes, int messageRes) {
      this.kind = 0;
      this.viewModel = viewModel;
      this.onBack = onBack;
      this.onSuccess = onSuccess;
      this.route = route;
      this.titleRes = titleRes;
      this.messageRes = messageRes;
   }

   /**
    * Takes route first and sets kind 1, which falls to the default branch and renders
    * authStepScreen.
    */
   public AuthScreenContent(String route, AuthViewModel viewModel, Function0 onBack, Function0 onSuccess, int titleRes, int messageRes) {
      this.kind = 1;
      this.route = route;
      this.viewModel = viewModel;
      this.onBack = onBack;
      this.onSuccess = onSuccess;
      this.titleRes = titleRes;
      this.messageRes = messageRes;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0:
            Composer composer = (Composer)first;
            // A null change-flags argument throws NullPointerException on unboxing.
            int changed = (Integer)second;
            return AuthNavigatorKt.authRouteScreen(this.route, this.viewModel, this.onBack, this.onSuccess, this.titleRes, this.messageRes, composer, changed);
         // Reached by kind 1, the only other value either constructor sets.
         default:
            composer = (Composer)first;
            changed = (Integer)second;
            return AuthNavigatorKt.authStepScreen(this.route, this.viewModel, this.onBack, this.onSuccess, this.titleRes, this.messageRes, composer, changed);
      }
   }
}
