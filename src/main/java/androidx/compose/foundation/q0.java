/*
 * Defers a boolean query on a captured ScrollState: index 0 calls ScrollState.c and any other
 * index calls ScrollState.a.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class q0 implements Function0 {
    // Selects which wrapped call invoke dispatches to.
    public final int a;
    public final ScrollState b;

    public q0(ScrollState scrollState, int caseIndex) {
        a = caseIndex;
        b = scrollState;
    }

    @Override
    public final Object invoke() {
        boolean result;
        switch (a) {
            case 0: result = ScrollState.c(b); break;
            default: result = ScrollState.a(b); break;
        }
        // The primitive result is autoboxed to Boolean on return.
        return result;
    }
}
