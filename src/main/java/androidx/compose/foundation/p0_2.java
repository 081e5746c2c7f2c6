/*
 * Defers a no-argument call on a captured Modifier.Node: index 0 calls ScrollNode.b, index 1 calls
 * ScrollNode.d, and any other index calls MarqueeModifierNode$runAnimation$2.a, with the node cast
 * to the type each needs.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class p0_2 implements Function0 {
    // Selects which wrapped call invoke dispatches to.
    public final int a;
    public final Modifier.Node b;

    public p0_2(int caseIndex, Modifier.Node node) {
        a = caseIndex;
        b = node;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0: return ScrollNode.b((ScrollNode) b);
            case 1: return ScrollNode.d((ScrollNode) b);
            default: return MarqueeModifierNode$runAnimation$2.a((MarqueeModifierNode) b);
        }
    }
}
