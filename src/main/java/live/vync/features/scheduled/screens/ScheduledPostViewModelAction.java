/*
 * Function0 that calls cancel on a captured ScheduledPostsViewModel for a captured post; recent
 * items create it with switchId 0 and pending items with 1.
 */
package live.vync.features.scheduled.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.scheduled.models.ScheduledPost;
import live.vync.features.scheduled.viewmodel.ScheduledPostsViewModel;

public final class ScheduledPostViewModelAction implements Function0 {
   // Selects which lambda body this instance runs.
   public final int switchId;
   public final ScheduledPostsViewModel viewModel;
   public final ScheduledPost post;

   public ScheduledPostViewModelAction(ScheduledPostsViewModel viewModel, ScheduledPost post, int switchId) {
      this.switchId = switchId;
      this.viewModel = viewModel;
      this.post = post;
   }

   @Override
   public final Object invoke() {
      // Both branches call cancel with the same post, so switchId has no effect on the outcome.
      switch(this.switchId) {
      case 0:
         this.viewModel.cancel(this.post);
         return Unit.INSTANCE;
      default:
         this.viewModel.cancel(this.post);
         return Unit.INSTANCE;
      }
   }
}
