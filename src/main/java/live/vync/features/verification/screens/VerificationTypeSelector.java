/*
 * Click action that records a verification category on the view model, then navigates to the
 * "verification_type" route. kind 0 selects "individual", kind 1 selects "company", and any other
 * kind selects "organization". selectCategory always runs before navigate, so the category is
 * already stored when navigation starts.
 */
package live.vync.features.verification.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.verification.viewmodel.VerificationViewModel;

import navigation.SettingsNavigator;

public final class VerificationTypeSelector implements Function0 {
   // Selects which category is chosen on click.
   public final int kind;
   public final VerificationViewModel viewModel;
   public final SettingsNavigator navigator;


   public VerificationTypeSelector(VerificationViewModel viewModel, SettingsNavigator navigator, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         this.viewModel.selectCategory("individual");
         SettingsNavigator.navigate(this.navigator, "verification_type");
         return Unit.INSTANCE;
      case 1:
         this.viewModel.selectCategory("company");
         SettingsNavigator.navigate(this.navigator, "verification_type");
         return Unit.INSTANCE;
      // Any kind other than 0 or 1 lands here; for example, kind 2 or 9 both choose
      // "organization".
      default:
         this.viewModel.selectCategory("organization");
         SettingsNavigator.navigate(this.navigator, "verification_type");
         return Unit.INSTANCE;
      }
   }
}
