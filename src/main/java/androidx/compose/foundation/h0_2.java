package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to one MagnifierNode. Selector 0 calls MagnifierNode.a, 1 calls b,
 * and any other value calls c, each with the stored node, and the result is returned.
 */
public final class h0_2 implements Function0 {
   // selects which body invoke runs
   public final int a;
   public final MagnifierNode b;

   public h0_2(MagnifierNode node, int index) {
      this.a = index;
      this.b = node;
   }

   @Override
   public final Object invoke() {
      switch (this.a) {
         case 0:
            return MagnifierNode.a(this.b);
         case 1:
            return MagnifierNode.b(this.b);
         default:
            return MagnifierNode.c(this.b);
      }
   }
}
