package androidx.compose.foundation;

import androidx.compose.ui.node.DelegatingNode;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to one node. Selector 0 forwards the node to
 * CombinedClickableNode.d and any other selector to ScrollableAreaNode.a, so the stored node must
 * be of the class the selector expects.
 */
public final class b0_2 implements Function0 {
   // selects which body invoke runs
   public final int a;
   public final DelegatingNode b;

   public b0_2(DelegatingNode node, int index) {
      this.a = index;
      this.b = node;
   }

   @Override
   public final Object invoke() {
      switch (this.a) {
         case 0:
            return CombinedClickableNode.d((CombinedClickableNode)this.b);
         default:
            return ScrollableAreaNode.a((ScrollableAreaNode)this.b);
      }
   }
}
