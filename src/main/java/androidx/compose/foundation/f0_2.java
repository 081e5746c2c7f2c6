package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

/**
 * Stateless zero-argument callback. Selector 0 returns the result of IndicationKt.a and every
 * other value returns the result of OverscrollConfiguration_androidKt.a.
 */
public final class f0_2 implements Function0 {
   // selects which body invoke runs
   public final int a;

   public f0_2(int index) {
      this.a = index;
   }

   @Override
   public final Object invoke() {
      switch (this.a) {
         case 0:
            return IndicationKt.a();
         default:
            return OverscrollConfiguration_androidKt.a();
      }
   }
}
