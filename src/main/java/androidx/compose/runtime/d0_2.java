package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Tagged Function2 wrapper around a Function1: the tag in a selects which body runs
public final class d0_2 implements Function2 {
    public final int a;
    public final Function1 b;

    public d0_2(Function1 first, int selector) {
        this.a = selector;
        this.b = first;
    }

    @Override
    public final Object invoke(Object v, Object ignored) {
        switch (a) {
            case 0:
                return Updater.b(this.b, v, (Unit) ignored);
            default:
                return Updater.a(this.b, v, (Unit) ignored);
        }
    }
}
