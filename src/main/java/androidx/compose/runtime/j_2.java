package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

// Tagged composable Function2 wrapper over movable content: the tag in a selects which body runs
public final class j_2 implements Function2 {
    public final int a;
    public final MovableContent b;
    public final Object c;

    public j_2(MovableContent first, Object second, int selector) {
        this.a = selector;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The flags are unboxed before branching, so a null p2 throws in either branch. Selector 0
        // goes to GapComposer and others to LinkComposer.
        int changed = ((Integer) p2).intValue();
        return this.a == 0
                ? GapComposer.a(this.b, this.c, (Composer) p1, changed)
                : LinkComposer.e(this.b, this.c, (Composer) p1, changed);
    }
}
