package androidx.compose.foundation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback holding a tooltip state and a coroutine scope. The parameter order of the
 * constructor sets the selector: scope first gives 0 and BasicTooltipKt.b, state first gives 1 and
 * BasicTooltipKt.i. Both calls pass the state before the scope.
 */
public final class j_2 implements Function0 {
   // selects which body invoke runs
   public final int a;
   public final BasicTooltipState b;
   public final CoroutineScope c;

   public j_2(CoroutineScope scope, BasicTooltipState state) {
      this.a = 0;
      this.c = scope;
      this.b = state;
   }

   public j_2(BasicTooltipState state, CoroutineScope scope) {
      this.a = 1;
      this.b = state;
      this.c = scope;
   }

   @Override
   public final Object invoke() {
      switch (this.a) {
         case 0:
            return BasicTooltipKt.b(this.b, this.c);
         default:
            return BasicTooltipKt.i(this.b, this.c);
      }
   }
}
