/*
 * Gives a ScrollableNode a no-argument callback. Kind 0 calls ScrollableNode.d with the node and
 * every other kind calls ScrollableNode.b. Each invoke runs the helper again.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class w_2 implements Function0 {
    public final int kind;
    public final ScrollableNode node;

    public w_2(ScrollableNode scrollableNode, int i) {
        this.kind = i;
        this.node = scrollableNode;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ScrollableNode.d(this.node);
            default:
                return ScrollableNode.b(this.node);
        }
    }
}
