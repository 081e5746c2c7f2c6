/*
 * Defers a read of a holder until invoke: id 0 calls SaveableHolder.a and any other id calls
 * SaveableStateRegistryWrapper.a. The holder must match the id's type, or the cast throws.
 */
package androidx.compose.runtime.saveable;

import kotlin.jvm.functions.Function0;

public final class f_2 implements Function0 {
    public final int a;
    public final Object b;

    public f_2(Object holder, int dispatchId) {
        this.a = dispatchId;
        this.b = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0: {
                return SaveableHolder.a((SaveableHolder)this.b);
            }
            default: {
                return SaveableStateRegistryWrapper.a((SaveableStateRegistryWrapper)this.b);
            }
        }
    }
}
