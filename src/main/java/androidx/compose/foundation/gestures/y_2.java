/*
 * Binds a ScrollingLogic and a NestedScrollScope into a one-argument function. It forwards each
 * DragEvent.DragDelta, together with both, to ScrollableNode$drag$2$1.a and has no kind switch.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

public final class y_2 implements Function1 {
    public final ScrollingLogic logic;
    public final NestedScrollScope scope;

    public y_2(ScrollingLogic scrollingLogic, NestedScrollScope nestedScrollScope) {
        this.scope = nestedScrollScope;
        this.logic = scrollingLogic;
    }

    public final Object invoke(Object obj) {
        return ScrollableNode$drag$2$1.a(this.scope, this.logic, (DragEvent.DragDelta) obj);
    }
}
