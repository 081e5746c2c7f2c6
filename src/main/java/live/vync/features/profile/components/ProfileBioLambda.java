/*
 * Restart callback that replays a ProfileBio call with the arguments captured at construction,
 * given a fresh Composer. The generic invoke unboxes the changed value and then ignores it.
 * ProfileBio instead receives the captured flags with bit 0 set and passed through
 * updateChangedFlags, plus the captured $$default unchanged.
 */
package live.vync.features.profile.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileBioLambda implements Function2 {
   public final Function1 $onLinkClick;
   public final Function1 $onDoneClick;
   public final int $$default;
   public final int $$changed;
   public final Modifier $modifier;
   public final String $bio;
   public final int $maxLines;
   public final Function1 $onBioChange;
   public final boolean $isEditing;

   public ProfileBioLambda(Modifier modifier, String bio, Function1 onBioChange, Function1 onLinkClick, Function1 onDoneClick, int maxLines, boolean isEditing, int $$changed, int $$default) {
      this.$modifier = modifier;
      this.$bio = bio;
      this.$onBioChange = onBioChange;
      this.$onLinkClick = onLinkClick;
      this.$onDoneClick = onDoneClick;
      this.$maxLines = maxLines;
      this.$isEditing = isEditing;
      this.$$changed = $$changed;
      this.$$default = $$default;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The cast needs an Integer; a null fails when it is unboxed.
      this.invoke((Composer)composer, ((Integer)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer composer, int changed) {
      // Setting bit 0 is idempotent: captured flags of 6 become 7, and 7 stays 7.
      ProfileBioKt.ProfileBio(this.$modifier, this.$bio, this.$onBioChange, this.$onLinkClick, this.$onDoneClick, this.$maxLines, this.$isEditing, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
   }
}
