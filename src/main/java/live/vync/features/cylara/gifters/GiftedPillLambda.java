/*
 * Captures every argument of one GiftedPillKt.GiftedPill_Hd5ZDxM call so that the call can be
 * repeated later through the untyped Function2 interface, which supplies only a Composer and an
 * int.
 */
package live.vync.features.cylara.gifters;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GiftedPillLambda implements Function2 {
   // Picks the branch in invoke; both branches currently do the same
   public final int selector;
   public final Color textColor;
   public final long tint;
   public final Modifier modifier;
   /**
    * Flags recorded for the first call; invoke never changes them, so every replay starts from the
    * same value.
    */
   public final int $changed;
   public final float borderWidth;
   public final Function0 onClick;
   public final Color iconColor;
   public final int $default;

   public GiftedPillLambda(long tint, Function0 onClick, Modifier modifier, float borderWidth, Color textColor, Color iconColor, int changed, int default_, int selector) {
      this.selector = selector;
      this.tint = tint;
      this.onClick = onClick;
      this.modifier = modifier;
      this.borderWidth = borderWidth;
      this.textColor = textColor;
      this.iconColor = iconColor;
      this.$changed = changed;
      this.$default = default_;
   }

   @Override
   public Object invoke(Object composer, Object force) {
      switch (this.selector) {
         case 0:
            this.invoke((Composer)composer, ((Integer)force).intValue());
            return Unit.INSTANCE;
         default:
            this.invoke((Composer)composer, ((Integer)force).intValue());
            return Unit.INSTANCE;
      }
   }

   public final void invoke(Composer $composer, int $force) {
      // Sets the low bit before updateChangedFlags adjusts the stored flags; the composables here
      // read that bit as their force flag (shouldExecute gets $dirty & 1), so the replayed pill
      // does not skip on its recorded state.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      GiftedPillKt.GiftedPill_Hd5ZDxM(this.tint, this.onClick, this.modifier, this.borderWidth, this.textColor, this.iconColor, $composer, changedFlags, this.$default);
   }
}
