/*
 * Five-argument movable content callback. The first three arguments pass through untouched, the
 * fourth is the Composer, and the fifth is unboxed to an int.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function5;

// Tagged Function5 wrapper over movable content: the tag in a selects which body runs
public final class u_2 implements Function5 {
    public final int a;
    public final MovableContent b;

    public u_2(MovableContent first, int selector) {
        this.a = selector;
        this.b = first;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        switch (a) {
            case 0:
                // Unboxing throws NullPointerException if p5 is null.
                int changed1 = ((Integer) p5).intValue();
                return MovableContentKt.j(this.b, p1, p2, p3, (Composer) p4, changed1);
            // Any selector other than 0 runs this branch.
            default:
                int changed2 = ((Integer) p5).intValue();
                return MovableContentKt.l(this.b, p1, p2, p3, (Composer) p4, changed2);
        }
    }
}
