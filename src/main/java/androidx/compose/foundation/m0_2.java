package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

/**
 * Returns a value derived from the stored int. Selector 0 returns ScrollKt.a of it, and 1 and 2
 * return it divided by 100 as a float, so 250 yields 2.5. Any other selector returns the int boxed
 * as an Integer.
 */
public final class m0_2 implements Function0 {
   // selects which body invoke runs
   public final int a;
   public final int b;

   public m0_2(int value, int index) {
      this.a = index;
      this.b = value;
   }

   @Override
   public final Object invoke() {
      switch (this.a) {
         case 0:
            return ScrollKt.a(this.b);
         case 1:
            return (float)this.b / 100.0F;
         case 2:
            return (float)this.b / 100.0F;
         default:
            return this.b;
      }
   }
}
