package androidx.compose.foundation;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

/**
 * Stateless one-argument callback whose selector picks both the target and the cast. Selector 0
 * expects a Placeable.PlacementScope, 1 a CompositionLocalAccessorScope, and any other value a
 * SemanticsPropertyReceiver; an argument of another type throws ClassCastException.
 */
public final class e0_2 implements Function1 {
   // selects which body invoke runs
   public final int a;

   public e0_2(int index) {
      this.a = index;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.a) {
         case 0:
            return ImageKt$Image$1$1.a((Placeable.PlacementScope)value);
         case 1:
            return OverscrollKt.a((CompositionLocalAccessorScope)value);
         default:
            return ProgressSemanticsKt.b((SemanticsPropertyReceiver)value);
      }
   }
}
