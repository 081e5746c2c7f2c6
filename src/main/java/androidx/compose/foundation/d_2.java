package androidx.compose.foundation;

import android.view.SurfaceView;

import kotlin.jvm.functions.Function1;

/**
 * Captures an int, two booleans and a long, and when given a SurfaceView forwards them to
 * AndroidExternalSurface_androidKt.g. The call order is long, enabled, int, visible, which differs
 * from the constructor's parameter order.
 */
public final class d_2 implements Function1 {
   public final long a;
   public final boolean b;
   public final int c;
   public final boolean d;

   public d_2(int count, boolean enabled, long token, boolean visible) {
      this.a = token;
      this.b = enabled;
      this.c = count;
      this.d = visible;
   }

   @Override
   public final Object invoke(Object view) {
      boolean visible = this.d;
      return AndroidExternalSurface_androidKt.g(this.a, this.b, this.c, visible, (SurfaceView)view);
   }
}
