/*
 * Stores the arguments of an earlier composable call so Compose can run it again. When invoked
 * with a composer, it re-calls SplashScreen if kind is 0, and FloatingActionButton for any other
 * kind. Both calls get the same click callback, modifier and default flags. Before the call, the
 * stored changed bits have bit 1 set and are passed through updateChangedFlags. The second invoke
 * argument is only unboxed, and its value never reaches either call.
 */
package live.vync.features.splash;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.config2.FloatingActionButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SplashScreenContentLambda implements Function2 {
   // Selects which composable this lambda re-invokes.
   public final int kind;
   /**
    * Click callback handed unchanged to whichever composable kind selects.
    */
   public final Function0 onClick;
   public final Modifier modifier;
   public final int changed;
   public final int defaultFlags;


   public SplashScreenContentLambda(Function0 onClick, Modifier modifier, int changed, int defaultFlags, int kind) {
      this.kind = kind;
      this.onClick = onClick;
      this.modifier = modifier;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      ((Integer)flagsArg).intValue();
      switch(kind) {
      case 0:
         // ORing 1 sets the lowest changed bit before updateChangedFlags; for example, changed 6
         // becomes 7 and changed 7 stays 7.
         int splashFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         SplashScreenKt.SplashScreen(this.onClick, this.modifier, composer, splashFlags, this.defaultFlags);
         return Unit.INSTANCE;
      // Every kind other than 0 lands here, so kind 1 and kind 5 both render FloatingActionButton.
      default:
         int buttonFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         FloatingActionButtonKt.FloatingActionButton(this.onClick, this.modifier, composer, buttonFlags, this.defaultFlags);
         return Unit.INSTANCE;
      }
   }
}
