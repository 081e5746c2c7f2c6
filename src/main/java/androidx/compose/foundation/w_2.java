/*
 * Dispatches one captured object and one input to a target chosen by index. Index 0 calls
 * BorderModifierNode.b with a CacheDrawScope, index 1 passes a Function1 and a TraversableNode to
 * GestureNodeKt.a, and any other index gives a string and a SemanticsPropertyReceiver to
 * ImageKt.b. The captured object's type must suit the index; a mismatch throws ClassCastException
 * only when invoke runs.
 */
package androidx.compose.foundation;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class w_2 implements Function1 {
    // Selects which wrapped call invoke dispatches to.
    public final int a;
    public final Object b;

    public w_2(Object source, int caseIndex) {
        a = caseIndex;
        b = source;
    }

    @Override
    public final Object invoke(Object input) {
        switch (a) {
            case 0: return BorderModifierNode.b((BorderModifierNode) b, (CacheDrawScope) input);
            case 1: return GestureNodeKt.a((Function1) b, (TraversableNode) input);
            default: return ImageKt.b((String) b, (SemanticsPropertyReceiver) input);
        }
    }
}
