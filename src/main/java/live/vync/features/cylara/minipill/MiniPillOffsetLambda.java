/*
 * Wraps DraggableCylaRaMiniPillKt.computeOffset as a one-argument callback, feeding it the
 * captured pill width, insets, offset states, size state, density and layout direction. Variant 0
 * returns the computed position rounded to an IntOffset. Any other variant writes that position,
 * as an Offset, into dragOffset and returns Unit, leaving dragOffset non-null. The position is
 * recomputed on each call, so it reflects the states' values at that moment.
 */
package live.vync.features.cylara.minipill;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MiniPillOffsetLambda implements Function1 {
   /**
    * 0 returns the position; every other value stores it.
    */
   public final int variant;
   public final MutableState dragOffset;
   public final MutableState pillOffset;
   public final WindowInsets layoutInsets;
   public final Density density;
   public final LayoutDirection layoutDirection;
   public final WindowInsets navigationInsets;
   public final WindowInsets statusBarInsets;
   public final float pillWidth;
   public final MutableState minOffset;
   public final MutableState maxOffset;
   public final State pillSize;

   /**
    * The constructor order differs from computeOffset's, which takes pillWidth, the three insets,
    * dragOffset, pillOffset, minOffset, maxOffset and pillSize, then density and direction.
    */
   public MiniPillOffsetLambda(MutableState dragOffset, MutableState pillOffset, WindowInsets layoutInsets, Density density, LayoutDirection layoutDirection, WindowInsets navigationInsets, WindowInsets statusBarInsets, float pillWidth, MutableState minOffset, MutableState maxOffset, State pillSize, int variant) {
      this.variant = variant;
      this.dragOffset = dragOffset;
      this.pillOffset = pillOffset;
      this.layoutInsets = layoutInsets;
      this.density = density;
      this.layoutDirection = layoutDirection;
      this.navigationInsets = navigationInsets;
      this.statusBarInsets = statusBarInsets;
      this.pillWidth = pillWidth;
      this.minOffset = minOffset;
      this.maxOffset = maxOffset;
      this.pillSize = pillSize;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.variant) {
         case 0:
            // Current pill position, rounded to whole pixels.
            return IntOffset.box_impl(IntOffsetKt.round_k_4lQ0M(DraggableCylaRaMiniPillKt.computeOffset(this.pillWidth, this.layoutInsets, this.navigationInsets, this.statusBarInsets, this.dragOffset, this.pillOffset, this.minOffset, this.maxOffset, this.pillSize, this.density, this.layoutDirection)));
         // Taken for every variant other than 0.
         default:
            // Stores the current computed position as the drag offset.
            this.dragOffset.setValue(Offset.box_impl(DraggableCylaRaMiniPillKt.computeOffset(this.pillWidth, this.layoutInsets, this.navigationInsets, this.statusBarInsets, this.dragOffset, this.pillOffset, this.minOffset, this.maxOffset, this.pillSize, this.density, this.layoutDirection)));
            return Unit.INSTANCE;
      }
   }
}
