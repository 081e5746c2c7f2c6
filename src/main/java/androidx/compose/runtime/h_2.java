package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;

// Tagged Function1 wrapper returning a boolean: the tag in a selects which body runs
public final class h_2 implements Function1 {
    public final int a;
    public final Object b;

    public h_2(Object first, int selector) {
        this.a = selector;
        this.b = first;
    }

    /**
     * b and group are passed uncast. Selector 0 goes to GapComposer and any other value to
     * LinkComposer.
     */
    @Override
    public final Object invoke(Object group) {
        switch (a) {
            case 0:
                return GapComposer.e(this.b, group);
            default:
                return LinkComposer.c(this.b, group);
        }
    }
}
