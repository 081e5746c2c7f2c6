/*
 * Two-argument callback over one captured object. Branch 0 forwards a Set and a Snapshot to the
 * multi-subscription manager. Any other selector passes stored movable content with the incoming
 * Composer and Integer.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

// Tagged Function2 wrapper: the tag in a selects which body runs
public final class w_2 implements Function2 {
    public final int a;
    public final Object b;

    /**
     * The object's required type depends on the selector: a MultiSubscriptionSnapshotFlowManager
     * for 0 and a MovableContent otherwise.
     */
    public w_2(Object first, int selector) {
        this.a = selector;
        this.b = first;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (a) {
            case 0:
                return MultiSubscriptionSnapshotFlowManager.b(
                        (MultiSubscriptionSnapshotFlowManager) this.b,
                        (Set) p1,
                        (Snapshot) p2);
            default:
                return MovableContentKt.p(
                        (MovableContent) this.b,
                        (Composer) p1,
                        (Integer) p2);
        }
    }
}
