package androidx.compose.runtime;

import kotlin.jvm.functions.Function4;

// Tagged Function4 wrapper over movable content: the tag in a selects which body runs
public final class t_2 implements Function4 {
    public final int a;
    public final MovableContent b;

    public t_2(MovableContent first, int selector) {
        this.a = selector;
        this.b = first;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // A null p4 throws on unboxing before branching. Selector 0 calls m and any other value
        // calls e.
        int changed = ((Integer) p4).intValue();
        return this.a == 0
                ? MovableContentKt.m(this.b, p1, p2, (Composer) p3, changed)
                : MovableContentKt.e(this.b, p1, p2, (Composer) p3, changed);
    }
}
