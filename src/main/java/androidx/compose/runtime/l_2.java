package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

// Tagged Function0 wrapper over a composer: the tag in a selects which body runs
public final class l_2 implements Function0 {
    public final int a;
    public final InternalComposer b;

    /**
     * Selectors 0 and 1 need a LinkComposer and any other value a GapComposer, or the cast fails
     * on invoke.
     */
    public l_2(InternalComposer first, int selector) {
        this.a = selector;
        this.b = first;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return LinkComposer.f((LinkComposer) this.b);
            case 1:
                return LinkComposer.b((LinkComposer) this.b);
            default:
                return GapComposer.b((GapComposer) this.b);
        }
    }
}
