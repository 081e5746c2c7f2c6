/*
 * Two-argument callback with three branches over one captured object. Two branches treat the
 * arguments as a Set and a Snapshot. The third passes an Integer and an uncast value together with
 * a RememberManager.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

// Tagged Function2 wrapper: the tag in a selects which body runs
public final class a0_2 implements Function2 {
    public final int a;
    public final Object b;

    /**
     * The selector is the second parameter, and values other than 0 and 1 select the
     * RememberManager branch.
     */
    public a0_2(Object first, int selector) {
        this.a = selector;
        this.b = first;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (a) {
            case 0:
                return Recomposer$recompositionRunner$2.a(
                        (Recomposer) this.b,
                        (Set) p1,
                        (Snapshot) p2);
            case 1:
                return SingleSubscriptionSnapshotFlowManager.a(
                        (SingleSubscriptionSnapshotFlowManager) this.b,
                        (Set) p1,
                        (Snapshot) p2);
            default:
                // p2 is passed uncast, so its type is left to the callee.
                return ComposerKt.a(
                        (RememberManager) this.b,
                        (Integer) p1,
                        p2);
        }
    }
}
