/*
 * One Function1 class serves several lambdas, chosen by kind. Kind 0 is a DisposableEffect setup
 * that registers a PlayerPauseAction. Kinds 1 and 2 apply the two states to a graphics layer's
 * scale and alpha, and any other kind turns them into a pixel offset. For kind 0 the two State
 * fields hold the player and the data-saver flag; for the other kinds they hold numbers.
 */
package live.vync.core.media;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PauseEffectLambda implements Function1 {
   public final int kind;
   public final State scaleState$delegate;
   public final State alphaState$delegate;

   public PauseEffectLambda(State scaleState, State alphaState, int kind) {
      this.kind = kind;
      this.scaleState$delegate = scaleState;
      this.alphaState$delegate = alphaState;
   }

   @Override
   public final Object invoke(Object argument) {
      // kind is fixed at construction; an argument that does not match that kind's type throws
      // ClassCastException.
      switch(this.kind) {
      case 0:
         return this.invoke((DisposableEffectScope)argument);
      case 1:
         return this.invoke((GraphicsLayerScope)argument);
      case 2:
         return this.invoke((GraphicsLayerScope)argument);
      case 3:
         return this.offset((Density)argument);
      default:
         return this.offset((Density)argument);
      }
   }

   // Registers a pause source for the tracked player and returns the effect's result.
   public final Object invoke(DisposableEffectScope scope) {
      androidx.compose.foundation.lazy.staggeredgrid.f_2 playerProvider = new androidx.compose.foundation.lazy.staggeredgrid.f_2(2, this.scaleState$delegate);
      androidx.compose.foundation.lazy.staggeredgrid.f_2 enabledProvider = new androidx.compose.foundation.lazy.staggeredgrid.f_2(3, this.alphaState$delegate);
      PlayerPauseAction provider = new PlayerPauseAction(playerProvider, enabledProvider);
      // PlayerPauseAction does not override equals, so every run of this setup adds a new entry.
      BackgroundPauseRegistry.addPauseSource(provider);
      return new j.g_2(provider, 1);
   }

   public final Unit invoke(GraphicsLayerScope scope) {
      // Scale X and Y both come from the first State and alpha from the second; each State must
      // hold a Number.
      scope.setScaleX(((Number)this.scaleState$delegate.getValue()).floatValue());
      scope.setScaleY(((Number)this.scaleState$delegate.getValue()).floatValue());
      scope.setAlpha(((Number)this.alphaState$delegate.getValue()).floatValue());
      return Unit.INSTANCE;
   }

   public final IntOffset offset(Density density) {
      // x (from the first State, in dp, rounded to px) fills the high 32 bits and y the low 32.
      // Masking y keeps a negative value out of the high half. For example, 2 px and 3 px give (2L
      // << 32) | 3.
      return IntOffset.box_impl(IntOffset.constructor_impl((long) density.roundToPx_0680j_4(Dp.constructor_impl(((Number)this.scaleState$delegate.getValue()).floatValue())) << 32
            | density.roundToPx_0680j_4(Dp.constructor_impl(((Number)this.alphaState$delegate.getValue()).floatValue())) & 0xFFFFFFFFL));
   }
}
