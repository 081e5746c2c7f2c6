/*
 * Three-argument composable callback with three branches. The first two unpack a Triple for a
 * Function5 content lambda, and the third passes its first argument uncast to a Function3.
 */
package androidx.compose.runtime;

import kotlin.Function;
import kotlin.Triple;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

// Tagged Function3 wrapper: the tag in a selects which body runs
public final class n_2 implements Function3 {
    public final int a;
    public final Function b;

    /**
     * The stored Function must be a Function5 for selectors 0 and 1 and a Function3 for any other,
     * or the cast in invoke throws.
     */
    public n_2(Function first, int selector) {
        this.a = selector;
        this.b = first;
    }

    @Override
    public final Object invoke(Object triple, Object p2, Object p3) {
        switch (a) {
            case 0:
                return MovableContentKt.i(
                        (Function5) this.b,
                        (Triple) triple,
                        (Composer) p2,
                        (Integer) p3);
            case 1:
                return MovableContentKt.f(
                        (Function5) this.b,
                        (Triple) triple,
                        (Composer) p2,
                        (Integer) p3);
            default:
                // Here the first argument does not have to be a Triple.
                return MovableContentKt.h(
                        (Function3) this.b,
                        triple,
                        (Composer) p2,
                        (Integer) p3);
        }
    }
}
