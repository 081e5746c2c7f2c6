/*
 * Restart callback shared by two ProfileHeaderCard entry points that take the same user,
 * one-argument click callback and modifier. Variant 0 replays profileMetadataContent and every
 * other variant replays profileSummaryContent. Each gets the captured flags with bit 0 set and run
 * through updateChangedFlags, plus the captured $$default unchanged.
 */
package live.vync.features.profile.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.models.User;

public final class ProfileHeaderLambda implements Function2 {
   /**
    * Any value other than 0, negatives included, selects the summary branch.
    */
   public final int variant;
   public final User user;
   public final Function1 onClick;
   public final Modifier modifier;
   public final int $$changed;
   public final int $$default;

   public ProfileHeaderLambda(User user, Function1 onClick, Modifier modifier, int $$changed, int $$default, int variant) {
      this.variant = variant;
      this.user = user;
      this.onClick = onClick;
      this.modifier = modifier;
      this.$$changed = $$changed;
      this.$$default = $$default;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // changed must be an Integer or the cast throws. The incoming value is then ignored, because
      // the callee's flags are derived from the captured $$changed.
      return this.invoke((Composer)composer, ((Integer)changed).intValue());
   }

   /**
    * The callee's return value is handed back to the generic invoke.
    */
   public final Object invoke(Composer composer, int changed) {
      switch (this.variant) {
         case 0:
            return ProfileHeaderCard.profileMetadataContent(this.user, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
         default:
            return ProfileHeaderCard.profileSummaryContent(this.user, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
      }
   }
}
