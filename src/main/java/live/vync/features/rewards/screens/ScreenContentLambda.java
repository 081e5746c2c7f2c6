/*
 * Two-argument function that calls YourInvitesScreenKt.CapProgress2 with its stored values and the
 * composer it is given.
 */
package live.vync.features.rewards.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
   public final int first;
   public final int second;
   public final boolean flag;
   public final int changed;

   /**
    * The constructor takes changed before flag, but CapProgress2 receives flag first and changed
    * last.
    */
   public ScreenContentLambda(int first, int second, int changed, boolean flag) {
      this.first = first;
      this.second = second;
      this.flag = flag;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      return YourInvitesScreenKt.CapProgress2(this.first, this.second, this.flag, composer, this.changed);
   }
}
