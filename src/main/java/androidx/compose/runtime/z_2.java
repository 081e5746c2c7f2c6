/*
 * Zero-argument callback over one captured object. It calls one of two recomposer helpers, or a
 * gap composer helper for any selector other than 0 and 1.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

// Tagged Function0 wrapper: the tag in a selects which body runs
public final class z_2 implements Function0 {
    public final int a;
    public final Object b;

    /**
     * The object must be a Recomposer for selectors 0 and 1 and a GapComposer otherwise.
     */
    public z_2(Object first, int selector) {
        this.a = selector;
        this.b = first;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return Recomposer.e((Recomposer) this.b);
            case 1:
                return Recomposer.a((Recomposer) this.b);
            default:
                return GapComposer.d((GapComposer) this.b);
        }
    }
}
