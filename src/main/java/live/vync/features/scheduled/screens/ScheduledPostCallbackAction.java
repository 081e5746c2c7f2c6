/*
 * Function0 that hands a captured post to a captured Function1 callback; the pending and recent
 * item content classes create it with switchIds 0 to 3.
 */
package live.vync.features.scheduled.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.scheduled.models.ScheduledPost;

public final class ScheduledPostCallbackAction implements Function0 {
   // Selects which lambda body this instance runs.
   public final int switchId;
   public final Function1 callback;
   public final ScheduledPost post;

   public ScheduledPostCallbackAction(Function1 callback, ScheduledPost post, int switchId) {
      this.switchId = switchId;
      this.callback = callback;
      this.post = post;
   }

   @Override
   public final Object invoke() {
      // Every case, default included, calls callback with post and returns Unit, so the result is
      // the same for any switchId.
      switch(this.switchId) {
      case 0:
         this.callback.invoke(this.post);
         return Unit.INSTANCE;
      case 1:
         this.callback.invoke(this.post);
         return Unit.INSTANCE;
      case 2:
         this.callback.invoke(this.post);
         return Unit.INSTANCE;
      default:
         this.callback.invoke(this.post);
         return Unit.INSTANCE;
      }
   }
}
