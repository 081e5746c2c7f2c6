/*
 * Defers a Function0 behind a boolean, with a choosing how that boolean gates the call.
 */
package androidx.compose.foundation.contextmenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class l_2 implements Function0 {
   public final int a;
   public final boolean b;
   public final Function0 c;

   public l_2(int caseIndex, Function0 action, boolean condition) {
      this.a = caseIndex;
      this.b = condition;
      this.c = action;
   }

   @Override
   public final Object invoke() {
      // Case 0 delegates to ContextMenuUiKt.d. Case 2 runs c only when b is true, while case 1 and
      // the default branch run it only when b is false.
      switch (this.a) {
         case 0:
            return ContextMenuUiKt.d(this.b, this.c);
         case 1:
            if (!this.b) {
               this.c.invoke();
            }

            return Unit.INSTANCE;
         case 2:
            if (this.b) {
               this.c.invoke();
            }

            return Unit.INSTANCE;
         default:
            if (!this.b) {
               this.c.invoke();
            }

            return Unit.INSTANCE;
      }
   }
}
