package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

// Tagged Function0 wrapper over a composer: the tag in a selects which body runs
public final class i_2 implements Function0 {
    public final int a;
    public final InternalComposer c;
    public final MovableContentStateReference b;

    /**
     * c must be the composer kind its branch casts to: GapComposer for selector 0 and LinkComposer
     * otherwise, or invoke throws.
     */
    public i_2(InternalComposer second, MovableContentStateReference third, int selector) {
        this.a = selector;
        this.c = second;
        this.b = third;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return GapComposer.c((GapComposer) this.c, this.b);
            default:
                return LinkComposer.d((LinkComposer) this.c, this.b);
        }
    }
}
