/*
 * Stores the arguments of an earlier verification-screen call so Compose can run it again. When
 * invoked with a composer, it switches on kind: 0 re-renders the apply screen, 1 the category
 * screen, 2 the status screen, and any other value the type screen. Each branch passes the stored
 * navigator and view model unchanged. Each branch also sets bit 1 of the stored changed bits, runs
 * them through updateChangedFlags, and forwards defaultFlags as stored. The second invoke argument
 * is unboxed, but its value is not used to choose or configure a screen.
 */
package live.vync.features.verification.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.verification.viewmodel.VerificationViewModel;

import navigation.SettingsNavigator;

public final class VerificationScreenContentLambda implements Function2 {
   // Selects which verification screen this lambda re-invokes.
   public final int kind;
   /**
    * Navigator passed unchanged to every screen, whichever kind selects.
    */
   public final SettingsNavigator navigator;
   public final VerificationViewModel viewModel;
   public final int changed;
   /**
    * Forwarded as stored, without the bit adjustment applied to changed.
    */
   public final int defaultFlags;


   public VerificationScreenContentLambda(SettingsNavigator navigator, VerificationViewModel viewModel, int changed, int defaultFlags, int kind) {
      this.kind = kind;
      this.navigator = navigator;
      this.viewModel = viewModel;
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
         // For example, changed 4 becomes 5 before updateChangedFlags.
         int applyFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         VerificationApplyScreenKt.VerificationApplyScreen(this.navigator, this.viewModel, composer, applyFlags, this.defaultFlags);
         return Unit.INSTANCE;
      case 1:
         int categoryFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         VerificationCategoryScreenKt.VerificationCategoryScreen(this.navigator, this.viewModel, composer, categoryFlags, this.defaultFlags);
         return Unit.INSTANCE;
      case 2:
         int statusFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         VerificationStatusScreenKt.VerificationStatusScreen(this.navigator, this.viewModel, composer, statusFlags, this.defaultFlags);
         return Unit.INSTANCE;
      // Any kind outside 0 to 2 falls here, so kind 3 and kind 7 both render the type screen.
      default:
         int typeFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         VerificationTypeScreenKt.VerificationTypeScreen(this.navigator, this.viewModel, composer, typeFlags, this.defaultFlags);
         return Unit.INSTANCE;
      }
   }
}
