package androidx.compose.foundation;

import androidx.compose.ui.unit.Density;

/**
 * MarqueeSpacing that holds one float and computes the spacing from it together with the density
 * and the content and container widths. Selector 0 uses BasicMarqueeKt.a and any other value uses
 * MarqueeSpacing.Companion.a.
 */
public final class i_2 implements MarqueeSpacing {
   // selects which body calculateSpacing runs
   public final int a;
   public final float b;

   public i_2(float length, int index) {
      this.a = index;
      this.b = length;
   }

   @Override
   public final int calculateSpacing(Density density, int contentWidth, int containerWidth) {
      switch (this.a) {
         case 0:
            return BasicMarqueeKt.a(this.b, density, contentWidth, containerWidth);
         default:
            return MarqueeSpacing.Companion.a(this.b, density, contentWidth, containerWidth);
      }
   }
}
