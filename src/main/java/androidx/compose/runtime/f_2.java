package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

// Tagged Function0 wrapper: the tag in a selects which body runs
public final class f_2 implements Function0 {
    public final int a;

    /**
     * Holds no other state. Selector 0 calls ComputedProvidableCompositionLocal.a and any other
     * value HostDefaultProviderKt.a.
     */
    public f_2(int selector) {
        this.a = selector;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return ComputedProvidableCompositionLocal.a();
            default:
                return HostDefaultProviderKt.a();
        }
    }
}
