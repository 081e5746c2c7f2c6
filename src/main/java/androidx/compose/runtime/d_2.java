package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

// Tagged composable Function2 wrapper: the tag in a selects which body runs
public final class d_2 implements Function2 {
    public final int a;

    public d_2(int selector) {
        this.a = selector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Unboxing throws NullPointerException on a null p2. Selector 0 calls b and any other
        // value a.
        int changed = ((Integer) p2).intValue();
        return this.a == 0
                ? ComposableSingletons$CompositionKt.b((Composer) p1, changed)
                : ComposableSingletons$CompositionKt.a((Composer) p1, changed);
    }
}
