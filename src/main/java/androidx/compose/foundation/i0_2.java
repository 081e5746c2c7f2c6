package androidx.compose.foundation;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

/**
 * Stateless one-argument callback whose selector picks both the target and the expected argument
 * type. Selector 0 expects a Long, 1 a SurfaceView, 2 a Context, 3 a TextureView and 4 a
 * ContentDrawScope; any other value expects an Integer for ScrollState.d. A mismatched argument
 * throws ClassCastException.
 */
public final class i0_2 implements Function1 {
   // selects which body invoke runs
   public final int a;

   public i0_2(int index) {
      this.a = index;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.a) {
         case 0:
            return MagnifierNode$onAttach$1.a((Long)value);
         case 1:
            return AndroidExternalSurface_androidKt.f((SurfaceView)value);
         case 2:
            return AndroidExternalSurface_androidKt.c((Context)value);
         case 3:
            return AndroidExternalSurface_androidKt.a((TextureView)value);
         case 4:
            return BorderKt.b((ContentDrawScope)value);
         default:
            return ScrollState.d((Integer)value);
      }
   }
}
