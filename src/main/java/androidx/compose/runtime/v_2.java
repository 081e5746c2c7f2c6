/*
 * One-argument callback with three branches over two captured objects. It serves the
 * multi-subscription snapshot flow manager and the recomposer's Throwable handling.
 */
package androidx.compose.runtime;

import java.util.Set;

import kotlin.jvm.functions.Function1;

// Tagged Function1 wrapper: the tag in a selects which body runs
public final class v_2 implements Function1 {
    public final int a;
    public final Object b;
    public final Object c;

    public v_2(int selector, Object first, Object second) {
        this.a = selector;
        this.b = first;
        this.c = second;
    }

    /**
     * Fixes selector 1 and stores the Set in c and the manager in b, the reverse of the parameter
     * order.
     */
    public v_2(Set second, MultiSubscriptionSnapshotFlowManager first) {
        this.a = 1;
        this.c = second;
        this.b = first;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (a) {
            case 0:
                return MultiSubscriptionSnapshotFlowManager.a(
                        (MultiSubscriptionSnapshotFlowManager) this.b,
                        (rh.a0_2) this.c,
                        p1);
            case 1:
                return MultiSubscriptionSnapshotFlowManager.c(
                        (Set) this.c,
                        (MultiSubscriptionSnapshotFlowManager) this.b,
                        p1);
            default:
                // Passes both the stored Throwable and the incoming one; any selector other than 0
                // and 1 lands here.
                return Recomposer.f(
                        (Recomposer) this.b,
                        (Throwable) this.c,
                        (Throwable) p1);
        }
    }
}
