package androidx.compose.foundation;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/**
 * Holds an Indication and an InteractionSource. When invoked with a Modifier, a Composer and an
 * Integer of changed flags, it forwards all five to IndicationKt.b. The constructor takes the
 * source first, while the call passes the indication first.
 */
public final class g0_2 implements Function3 {
   public final Indication a;
   public final InteractionSource b;

   public g0_2(InteractionSource interactionSource, Indication indication) {
      this.a = indication;
      this.b = interactionSource;
   }

   @Override
   public final Object invoke(Object receiverArg, Object composerArg, Object changedArg) {
      Modifier modifier = (Modifier)receiverArg;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      return IndicationKt.b(this.a, this.b, modifier, composer, changed);
   }
}
