package androidx.compose.runtime;

import kotlin.jvm.functions.Function3;

// Tagged Function3 wrapper over movable content: the tag in a selects which body runs
public final class q_2 implements Function3 {
    public final int a;
    public final MovableContent b;

    public q_2(MovableContent first, int selector) {
        this.a = selector;
        this.b = first;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The flags come from the last argument, and a null there throws before either branch
        // runs. Selector 0 calls b and others call g.
        int changed = ((Integer) p3).intValue();
        return this.a == 0
                ? MovableContentKt.b(this.b, p1, (Composer) p2, changed)
                : MovableContentKt.g(this.b, p1, (Composer) p2, changed);
    }
}
