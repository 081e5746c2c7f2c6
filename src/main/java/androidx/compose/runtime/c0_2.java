/*
 * One-argument callback over a single captured object. It routes to a snapshot flow manager, to a
 * recomposer helper taking a ControlledComposition, or to a recomposer helper that receives a
 * Throwable.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;

// Tagged Function1 wrapper: the tag in a selects which body runs
public final class c0_2 implements Function1 {
    public final int a;
    public final Object b;

    public c0_2(Object first, int selector) {
        this.a = selector;
        this.b = first;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (a) {
            case 0:
                return SingleSubscriptionSnapshotFlowManager.b((SingleSubscriptionSnapshotFlowManager) this.b, p1);
            case 1:
                return Recomposer.c((ControlledComposition) this.b, p1);
            default:
                // Selectors other than 0 and 1 land here, and p1 must then be a Throwable or null.
                return Recomposer.g((Recomposer) this.b, (Throwable) p1);
        }
    }
}
