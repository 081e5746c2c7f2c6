/*
 * One-argument callback with seven branches, keyed on the type of the captured object. The types
 * are nested movable content, a composition local key, and the double, float, int, long and
 * generic snapshot state implementations.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;

// Tagged Function1 wrapper: the tag in a selects which body runs
public final class x_2 implements Function1 {
    public final int a;
    public final Object b;

    public x_2(Object first, int selector) {
        this.a = selector;
        this.b = first;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (a) {
            case 0:
                return NestedContentMap.a((MovableContentStateReference) this.b, (NestedMovableContent) p1);
            case 1:
                return CompositionLocalKt.b((HostDefaultKey) this.b, (CompositionLocalAccessorScope) p1);
            case 2:
                // Each primitive-state branch casts the argument to its boxed type, so passing a
                // Float to the Double branch throws ClassCastException.
                return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl) this.b, (Double) p1);
            case 3:
                return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl) this.b, (Float) p1);
            case 4:
                return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl) this.b, (Integer) p1);
            case 5:
                return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl) this.b, (Long) p1);
            default:
                // The generic state branch takes any value uncast, and selectors above 5 land
                // here.
                return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl) this.b, p1);
        }
    }
}
