package androidx.compose.foundation;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callback that receives an Offset and forwards it, together with the stored
 * CombinedClickableNode, to a static method of
 * CombinedClickableNode$createPointerInputNodeIfNeeded$1. Selector 0 picks b, 1 picks c, and every
 * other value picks a.
 */
public final class c0_2 implements Function1 {
   // selects which body invoke runs
   public final int a;
   public final CombinedClickableNode b;

   public c0_2(CombinedClickableNode node, int index) {
      this.a = index;
      this.b = node;
   }

   @Override
   public final Object invoke(Object offset) {
      switch (this.a) {
         case 0:
            return CombinedClickableNode$createPointerInputNodeIfNeeded$1.b(this.b, (Offset)offset);
         case 1:
            return CombinedClickableNode$createPointerInputNodeIfNeeded$1.c(this.b, (Offset)offset);
         default:
            return CombinedClickableNode$createPointerInputNodeIfNeeded$1.a(this.b, (Offset)offset);
      }
   }
}
