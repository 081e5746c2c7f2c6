/*
 * Holds the mini pill's layout inputs and state holders so that a Function0 can later pass them to
 * DraggableCylaRaMiniPillKt.settlePosition. The constructor captures them all, and invoke forwards
 * them together with prefs and returns Unit. Both switch paths make the identical call, so variant
 * does not change what runs.
 */
package live.vync.features.cylara.minipill;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MiniPillDragEndLambda implements Function0 {
   /**
    * Stored as given; every value leads to the same settlePosition call.
    */
   public final int variant;

   public final MiniPillPrefs prefs;
   public final MutableState offsetState;
   public final State sizeState;
   public final MutableState minOffsetState;
   public final MutableState dragState;
   public final WindowInsets insets;
   public final Density density;
   public final LayoutDirection layoutDirection;
   public final WindowInsets navigationInsets;
   public final WindowInsets statusBarInsets;
   public final float pillWidth;

   public final MutableState maxOffsetState;

   /**
    * The parameter order here differs from the order invoke passes to settlePosition. Several
    * arguments share the MutableState or WindowInsets type, so a swapped argument compiles without
    * error.
    */
   public MiniPillDragEndLambda(MiniPillPrefs prefs, MutableState dragState, WindowInsets insets, Density density, LayoutDirection layoutDirection, WindowInsets navigationInsets, WindowInsets statusBarInsets, float pillWidth, MutableState offsetState, MutableState minOffsetState, State sizeState, MutableState maxOffsetState, int variant) {
      this.variant = variant;
      this.prefs = prefs;
      this.dragState = dragState;
      this.insets = insets;
      this.density = density;
      this.layoutDirection = layoutDirection;
      this.navigationInsets = navigationInsets;
      this.statusBarInsets = statusBarInsets;
      this.pillWidth = pillWidth;
      this.offsetState = offsetState;
      this.minOffsetState = minOffsetState;
      this.sizeState = sizeState;
      this.maxOffsetState = maxOffsetState;
   }

   /**
    * settlePosition receives pillWidth and the three insets, then the drag, offset, min, max and
    * size states, then density, direction and prefs.
    */
   @Override
   public final Object invoke() {
       switch(this.variant) {
           case 0:
               DraggableCylaRaMiniPillKt.settlePosition(this.pillWidth, this.insets, this.navigationInsets, this.statusBarInsets, this.dragState, this.offsetState, this.minOffsetState, this.maxOffsetState, this.sizeState, this.density, this.layoutDirection, this.prefs);
               return Unit.INSTANCE;
           default:
       }

      DraggableCylaRaMiniPillKt.settlePosition(this.pillWidth, this.insets, this.navigationInsets, this.statusBarInsets, this.dragState, this.offsetState, this.minOffsetState, this.maxOffsetState, this.sizeState, this.density, this.layoutDirection, this.prefs);
      return Unit.INSTANCE;
   }
}
