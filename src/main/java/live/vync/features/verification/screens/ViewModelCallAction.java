/*
 * No-argument action that calls resumeUnfinished on the view model when kind is 0 and refresh for
 * any other kind. It returns Unit either way.
 */
package live.vync.features.verification.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.verification.viewmodel.VerificationViewModel;

public final class ViewModelCallAction implements Function0 {
   public final int kind;
   public final VerificationViewModel viewModel;


   public ViewModelCallAction(VerificationViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         this.viewModel.resumeUnfinished();
         return Unit.INSTANCE;
      default:
         this.viewModel.refresh();
         return Unit.INSTANCE;
      }
   }
}
