package androidx.compose.material3.internal;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

// Tagged Function0 wrapper over a State: the tag in a selects which body runs
public final class v_2 implements Function0 {
    public final int a;
    public final State b;

    /**
     * Selector 0 calls k and any other value calls f, both on the same State.
     */
    public v_2(int selector, State first) {
        this.a = selector;
        this.b = first;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return TextFieldImplKt.k(this.b);
            default:
                return TextFieldImplKt.f(this.b);
        }
    }
}
